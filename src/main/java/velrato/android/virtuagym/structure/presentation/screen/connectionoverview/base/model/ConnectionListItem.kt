package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model

import app.summary.item.SummaryItemState

/** One row of the connection overview: a device or Google Fit, with the state its row shows. */
data class ConnectionListItem(@JvmField val state: SummaryItemState)
