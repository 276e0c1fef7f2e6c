/*
 * Builds a configurable dialog fragment: callers set text, title, layout and button actions
 * through setters before it is shown, and the lifecycle methods read those fields once.
 * onCreateDialog creates the window and hides its title bar unless asked otherwise; onCreateView
 * inflates the layout, fills in the description and button text, and binds the ok and cancel
 * buttons. Buttons without an action fall back to one that dismisses the dialog. Cancelling and
 * stopping are both reported to an optional SetOnDialogCancel listener.
 */
package best.all.video.downloader.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import best.all.video.downloader.R;

public class CustomDialog  extends DialogFragment {

            TextView description = null;
            EditText someText = null;

            View view;

            /**
             * A null action falls back to defaultCancelAction when the view is built.
             */
            View.OnClickListener okAction = null;
            View.OnClickListener cancelAction = null;
            View.OnClickListener reSendAction = null;

            DialogInterface dialogInterface = null;

            String descr= null;
            String okBtnText = null;

            /**
             * 0 selects R.layout.layout_dialog; any other layout must contain views with the ids
             * ok, cancel and description.
             */
            int dialog_layout = 0;
            boolean show_title = false;
            String title = "";
            Button doneBtn;
            Button reSend;
            Button cancel;
            ProgressBar pbar;
            Dialog dialog;

            boolean is_showing = false;
    boolean hide_cancel = false;

    SetOnDialogCancel setOnDialogCancel =null;

       /**
        * Reads the setter fields once, so changes made after the view exists do not show up.
        */
       @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

                if(dialog_layout == 0) dialog_layout = R.layout.layout_dialog;
                view = inflater.inflate(dialog_layout, container, false);

                // An empty title is replaced by the app name; with show_title false the window has
                // no title bar, so the title is not visible.
                if(title.isEmpty()){
                    title = getString(R.string.app_name);
                }
                getDialog().setTitle(title);

                 getDialog().setTitle(title);



            doneBtn = (Button) view.findViewById(R.id.ok);
            cancel = (Button) view.findViewById(R.id.cancel);

            description = (TextView) view.findViewById(R.id.description);

            description.setText(descr);

            if(okBtnText != null)
              doneBtn.setText(okBtnText);


            if(reSendAction == null) reSendAction = defaultCancelAction;
            if(cancelAction == null) cancelAction = defaultCancelAction;
            // All three defaults dismiss the dialog, so a dialog with no actions set still closes
            // from either button.
            if(okAction == null) okAction = defaultCancelAction;


            doneBtn.setOnClickListener(okAction);
            cancel.setOnClickListener(cancelAction);

          if(hide_cancel) cancel.setVisibility(View.GONE);

          return view;
        }

    public void hideCancel(boolean hide){
        if(hide){
            hide_cancel = true;
        }else {
            hide_cancel = false;
        }
    }

    public void setSetOnDialogCancel(SetOnDialogCancel listner){
        setOnDialogCancel = listner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(setOnDialogCancel != null)     setOnDialogCancel.onCancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the same listener as a cancel, so it also fires each time the fragment stops, for
        // instance when the app goes to the background.
        if(setOnDialogCancel != null)    setOnDialogCancel.onCancel();
    }

    View.OnClickListener defaultCancelAction = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is assigned in onCreateDialog, which the fragment runs before
                        // onCreateView, so it is set by the time a button can be clicked.
                        dialog.dismiss();
                    }
                };

                public String getUserText(){
                    // Empty text when no input field is attached.
                    if(someText == null) return "";
                    return someText.getText().toString();
                }

                    public void setTitle(String title){
                        this.title = title;
                    }

                     public void setDialog_layout(int layout){
                        this.dialog_layout = layout;
                    }


                      public void set_ShowTitle(boolean title){
                         this.show_title = title;
                    }

                    public  void set_reSend_listner(View.OnClickListener doneAction){
                         reSendAction = doneAction;
                    }

                    public  void set_ok_listner(View.OnClickListener doneAction){
                         okAction = doneAction;
                    }
                    public  void set_cancel_listner(View.OnClickListener action){
                         cancelAction = action;
                    }

                    public  void set_description(String text){
                         descr = text;
                    }

                    public  void setOkBtn(String ok){
                        okBtnText = ok;
                    }

                    public  void setTouchOutsideListner(DialogInterface dialogInterface){
                        this.dialogInterface = dialogInterface;
                    }


                    @Override
                    public Dialog onCreateDialog(Bundle savedInstanceState) {

                         dialog = super.onCreateDialog(savedInstanceState);
                        // The feature must be requested before the dialog's content is set, which
                        // is why this happens here rather than in onCreateView.
                        if(!show_title)dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                        return dialog;
                     }


            }
