/*
 * Drives the e-mail auto-complete on the suggestion screen. After each edit it rebuilds the
 * adapter's items; while the text has no '@', they are the typed text joined to each known suffix.
 * It then refreshes the adapter and opens the drop-down.
 */
package com.smart.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.smart.common.util.Constant;
import com.smart.util.Logger;

class SuggestionTextWatcher implements TextWatcher {
    /**
     * Position of '@' before the latest edit, or -1 if there is none; beforeTextChanged sets it
     * and afterTextChanged compares against it.
     */
    private int previousAtIndex;
    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before,
                              int count) {
        Logger.info(activity.TAG, "onTextChanged>>content:" + s + " start:" + start + " before:" +
                before + " count:" + count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousAtIndex = s.toString().indexOf('@');
        Logger.info(activity.TAG, "beforeTextChanged>>content:" + s + " start:" + start + " after:" +
                after + " count:" + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.info(activity.TAG, "afterTextChanged>>content:" + s);
        String content = s.toString();
        int index = content.indexOf('@');
        // Items are cleared first, so once the text contains '@' or is empty the list stays empty;
        // "bob" with n suffixes gives n entries, while "bob@" gives none.
        activity.adapter.items.clear();
        if (content.length() > 0) {
            if (index == -1) {
                // suggest each known e-mail suffix
                for (int i = 0; i < Constant.emailSuffixes.length; i++) {
                    activity.adapter.items.add(content + Constant.emailSuffixes[i]);
                }
            } else if (index == previousAtIndex || index < 1) {
                // 不操作
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.emailEdit.showDropDown();
    }
}
