// The settings an activity screen is opened with (where the activity goes, which day, what may be edited):
// the search filter parameters that the navigator puts under "extra_activity_flow_config".
package app.activity.training

typealias ActivityFlowConfig = app.search.model.SearchFilterParams
