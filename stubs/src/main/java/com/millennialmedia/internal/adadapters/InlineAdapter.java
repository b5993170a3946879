// Stand-in for the host ad SDK's InlineAdapter: the adapter type of inline ads and its listener.
package com.millennialmedia.internal.adadapters;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class InlineAdapter {
    public interface InlineAdapterListener {
        void initSucceeded();

        void initFailed();

        void displaySucceeded();

        void displayFailed();

        void onClicked();

        void onExpanded();

        void onCollapsed();

        void onAdLeftApplication();
    }

    public abstract void init(Context context, InlineAdapterListener adapterListener);

    public abstract void display(RelativeLayout containerLayout, int width, int height);
}
