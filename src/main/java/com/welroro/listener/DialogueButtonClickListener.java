/*
 * Callbacks for a dialog's two buttons, each given the position it concerns.
 */
package com.welroro.listener;

public interface DialogueButtonClickListener {

    void onPositiveButtonClicked(int position);

    void onNegativeButtonClicked(int position);
}
