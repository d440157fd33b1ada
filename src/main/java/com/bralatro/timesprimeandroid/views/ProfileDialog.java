/*
 * Presents a yes/no confirmation bottom sheet whose title text comes from the caller. onCreate
 * sets the layout, binds the two buttons and the title, shows the title, and then wires the clicks
 * and the back key. Each button closes the sheet and reports the choice through
 * OnYesNoClickListener, while the back key only closes it.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralatro.timesprimeandroid.R;

public class ProfileDialog extends BottomSheetDialog implements View.OnClickListener {

    Context context;
    private Button yesButton,noButton;
    private final OnYesNoClickListener onItemClick;
    private TextView title;
    private final String titleHeader;


    public ProfileDialog(@NonNull Context context, String title, OnYesNoClickListener onItemClick) {
        super(context, R.style.BottomSheetWithoutStatusbarStyle);
        this.context = context;
        this.onItemClick = onItemClick;
        this.titleHeader = title;
    }

    private void setData(){
        title.setText(titleHeader);
    }

    private void initViews() {
        yesButton = findViewById(R.id.yes_button);
        noButton = findViewById(R.id.no_button);
        title = findViewById(R.id.title);
    }

    private void setListeners() {
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // Back consumes the key and dismisses without calling either listener method; every other
        // key returns false and gets default handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissal comes before the null check, so the sheet closes even when there is no
        // listener.
        dismiss();
        if(onItemClick == null){
            return;
        }
        if(id == R.id.yes_button){
            onItemClick.yesClicked();
        }else if(id == R.id.no_button){
            onItemClick.noClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_dialog);

        // initViews must run first, because setData and setListeners use the views it binds.
        initViews();
        setData();
        setListeners();
    }


    public interface OnYesNoClickListener {
        void yesClicked();
        void noClicked();
    }

}
