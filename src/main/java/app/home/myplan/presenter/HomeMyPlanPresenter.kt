// The my plan tab's presenter goes by this name in its screen; it is MyPlanPresenter.
package app.home.myplan.presenter

typealias HomeMyPlanPresenter = MyPlanPresenter
