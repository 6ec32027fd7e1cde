// The screens' component builder under the name some activities use: the same object as Injector.
package app.injection

typealias ActivityInjector = app.common.injection.Injector
