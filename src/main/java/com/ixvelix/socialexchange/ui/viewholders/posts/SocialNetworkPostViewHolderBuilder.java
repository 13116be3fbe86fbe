/*
 * Fluent builder that collects the post view holder's constructor arguments in a params holder. It
 * then hands those arguments to a delegate that calls the constructor. The setters must run before
 * build, since the holder's constructor reads the view and the flag from the params. The type
 * parameters let a subclass reuse the builder with its own holder and params types.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.view.View;

import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.util.buildersubclasshelpers.BuilderDelegate;

@SuppressWarnings("unused")
public class SocialNetworkPostViewHolderBuilder<P extends SocialNetworkPostViewHolder, B extends SocialNetworkPostViewHolderBuilder.ConstructorParamsHolder<P>> {

    /**
     * The delegate decides which constructor runs, so a subclass can supply its own delegate.
     */
    private final BuilderDelegate<P, B> delegate;
    /**
     * A single params object is mutated by every setter and passed to each build call.
     */
    private final B params;

    public SocialNetworkPostViewHolderBuilder(BuilderDelegate<P, B> inDelegate, B params) {
        this.delegate = inDelegate;
        this.params = params;
    }

    public final SocialNetworkPostViewHolderBuilder<P, B> setView(View view) {
        params.setView(view);
        return this;
    }

    public final SocialNetworkPostViewHolderBuilder<P, B> setMediaListener(MediaListener listener) {
        params.setMediaListener(listener);
        return this;
    }

    /**
     * This returns the raw builder type, so a chain that calls it yields a build result typed as
     * SocialNetworkPostViewHolder rather than P.
     */
    public final SocialNetworkPostViewHolderBuilder setFlag(boolean flag) {
        params.setFlag(flag);
        return this;
    }

    public final SocialNetworkPostViewHolderBuilder setItemType(GCListType.GCItemType itemType) {
        params.setItemType(itemType);
        return this;
    }

    /**
     * Every call constructs a new holder from the same params object, so setters called in between
     * affect later holders.
     */
    public final P build() {
        return delegate.build(params);
    }

    static class PostViewHolderBuilderDelegate implements BuilderDelegate<SocialNetworkPostViewHolder, SocialNetworkPostViewHolderBuilder.ConstructorParamsHolder<SocialNetworkPostViewHolder>> {

        @Override
        public final SocialNetworkPostViewHolder build(ConstructorParamsHolder<SocialNetworkPostViewHolder> paramsMap) {
            return new SocialNetworkPostViewHolder(paramsMap);
        }
    }

    protected static class ConstructorParamsHolder<P extends SocialNetworkPostViewHolder> implements com.ixvelix.socialexchange.util.buildersubclasshelpers.ConstructorParamsHolder<P> {

        private View view;

        private MediaListener mediaListener;

        /**
         * The holder's constructor reads this as its expanded state; false makes the card's root
         * clickable to open the detail screen.
         */
        private boolean flag;

        private GCListType.GCItemType itemType;

        public final View getView() {
            return view;
        }

        public final void setView(View view) {
            this.view = view;
        }

        public final void setMediaListener(MediaListener mediaListener) {
            this.mediaListener = mediaListener;
        }

        public final boolean getFlag() {
            return flag;
        }

        public final void setFlag(boolean flag) {
            this.flag = flag;
        }

        public final void setItemType(GCListType.GCItemType itemType) {
            this.itemType = itemType;
        }
    }

}
