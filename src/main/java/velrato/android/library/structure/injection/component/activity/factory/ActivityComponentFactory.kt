// The screens' component builder under the name some activities use: the same object as Injector.
package velrato.android.library.structure.injection.component.activity.factory

typealias ActivityComponentFactory = app.common.injection.Injector
