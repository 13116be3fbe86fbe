/*
 * Collects constructor arguments for a post view holder and hands them to a delegate that creates
 * it. Each setter stores a value in the params holder and returns the builder for chaining; build
 * passes the holder to the delegate and casts the result to P. The default delegate casts the
 * params back and calls the PostViewHolder constructor, which reads the view and shared flag.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.view.View;

import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.util.buildersubclasshelpers.BuilderDelegate;

public class PostViewHolderBuilder<P extends PostViewHolder, B extends PostViewHolderBuilder.ConstructorParamsHolder<P>> {

	private final BuilderDelegate<P,B> delegate;
	private final B paramsHolder;

	public PostViewHolderBuilder(BuilderDelegate<P,B> delegate, B paramsHolder) {
		this.delegate = delegate;
		this.paramsHolder = paramsHolder;
	}

	public final PostViewHolderBuilder<P,B> setView(View view) {
		paramsHolder.setView(view);
		return this;
	}

	public final PostViewHolderBuilder<P,B> setMediaListener(MediaListener mediaListener) {
		paramsHolder.setMediaListener(mediaListener);
		return this;
	}

	/**
	 * Unlike setView and setMediaListener, this and setItemType return the raw builder type, so a
	 * chain continuing after them loses the generic P.
	 */
	public final PostViewHolderBuilder setSharedFlag(boolean isShared) {
		paramsHolder.setSharedFlag(isShared);
		return this;
	}

	public final PostViewHolderBuilder setItemType(GCListType.GCItemType itemType) {
		paramsHolder.setItemType(itemType);
		return this;
	}

	public final P build() {
		return (P) delegate.build(paramsHolder);
	}

	protected static class ConstructorParamsHolder<P extends PostViewHolder>
			implements com.ixvelix.socialexchange.util.buildersubclasshelpers.ConstructorParamsHolder<P> {

		private View view;
		public final View getView() { return view; }
		public final void setView(View view) { this.view = view; }

		private MediaListener mediaListener;
		public final void setMediaListener(MediaListener mediaListener) { this.mediaListener = mediaListener; }

		private boolean sharedFlag;
		public final boolean getSharedFlag() { return sharedFlag; }
		public final void setSharedFlag(boolean isShared) { this.sharedFlag = isShared; }

		private GCListType.GCItemType itemType;
		public final void setItemType(GCListType.GCItemType itemType) { this.itemType = itemType; }

	}

	static class PostViewHolderBuilderDelegate implements BuilderDelegate {

		@Override
		public final Object build(com.ixvelix.socialexchange.util.buildersubclasshelpers.ConstructorParamsHolder paramsHolder) {
			// Only a params holder of this class's nested type can be passed here; any other
			// implementation makes this cast throw ClassCastException.
			ConstructorParamsHolder params = (ConstructorParamsHolder)paramsHolder;
			return new PostViewHolder(params);
		}

	}
}
