// The comment list's adapter, under the name the comment list presenter and rows use.
package velrato.android.virtuagym.structure.presentation.screen.activitystream.detail

typealias CommentAdapter = k.a.a.a.a.a.e0.a.adapter.StreamItemDetailAdapter
