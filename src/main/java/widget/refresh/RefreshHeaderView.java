package widget.refresh;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: SmartRefreshLayout's classic header.
 */
public class RefreshHeaderView extends ClassicsHeader {

    /**
     * Only the code constructor exists, so this header cannot be inflated from XML.
     */
    public RefreshHeaderView(Context context) {
        super(context);
    }
}
