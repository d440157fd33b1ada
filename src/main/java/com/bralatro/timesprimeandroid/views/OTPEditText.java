/*
 * Extends the edit text so other code can react when the user pastes through the text context
 * menu. addListener stores a single listener. After the normal menu handling runs, a paste item
 * triggers onTextPaste, which forwards to that listener if one is set.
 */
package com.bralatro.timesprimeandroid.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OTPEditText extends AppCompatEditText {
         
        public OTPEditText(Context context) {
            super(context);
        }
         
        public interface OnPasteListener {
            public void onTextPaste();
        }
        
        private OnPasteListener listener;
        
        /**
         * Replaces any listener set before; passing null stops paste notifications.
         */
        public void addListener(OnPasteListener listener) {
            this.listener = listener;
        }
         
        @Override
        public boolean onTextContextMenuItem(int id) {
            // The parent applies the paste first, so the listener sees the field's text after the
            // paste. The parent's consumed result is returned unchanged.
            boolean consumed = super.onTextContextMenuItem(id);
            switch (id){
                case android.R.id.paste:
                    onTextPaste();
                    break;
            }
            return consumed;
        }
         
        /**
         * Public, so it can also be called directly; it does nothing when no listener is set.
         */
        public void onTextPaste() {
            if (this.listener != null)
                this.listener.onTextPaste();
        }
        
        public OTPEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    
}
