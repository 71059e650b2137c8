package au.com.pelladex.myraa.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import au.com.pelladex.myraa.R;

/**
 * Asks for the password again. Only the confirm button reports it, passing it to the host activity
 * through onConfirmPassword; cancel dismisses without a callback.
 */
public class ConfirmPasswordDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View layout = inflater.inflate(R.layout.view_password_confirm_dialog, null);

        EditText passwordField = (EditText)layout.findViewById(R.id.confirm_password_dialog_password_field);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setNegativeButton(R.string.dialog_cancel_button, null)
                .setPositiveButton(R.string.dialog_confirm_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // onAttach runs before onCreateDialog and throws unless the host
                        // implements the interface, so the listener is normally set by this point.
                        if (listener != null)
                        {
                            listener.onConfirmPassword(passwordField.getText().toString());
                        }
                    }
                })
                .create();
    }

    private ConfirmPasswordDialogListener listener;

    /* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
    public interface ConfirmPasswordDialogListener
    {
        void onConfirmPassword(String password);
    }

    // Override the Fragment.onAttach() method to instantiate the ConfirmPasswordDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ConfirmPasswordDialogListener so we can send events to the host
            listener = (ConfirmPasswordDialogListener) activity;
        } catch (ClassCastException e) {
            // The host activity does not implement the interface, throw exception
            throw new ClassCastException("Calling activity must implement ConfirmPasswordDialogListener");
        }
    }
}
