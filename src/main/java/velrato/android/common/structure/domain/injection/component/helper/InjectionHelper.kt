// The screens' component builder under the name some activities use: the same object as Injector.
package velrato.android.common.structure.domain.injection.component.helper

typealias InjectionHelper = app.common.injection.Injector
