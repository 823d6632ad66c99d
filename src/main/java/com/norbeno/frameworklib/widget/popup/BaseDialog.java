/*
 * Dialog base whose protected constructor allows creation only by subclasses and the package.
 */
package com.norbeno.frameworklib.widget.popup;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected BaseDialog(Context context) {
        super(context);
    }
}
