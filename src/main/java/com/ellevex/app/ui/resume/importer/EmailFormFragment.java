/*
 * List delegate for the mail account form. attachPresenter takes the EmailFormView from the host
 * and creates the field item. bindData adds the e-mail and password fields, empty or filled from a
 * model, and for a model also the user, server, port and SSL fields. buildEmailModel reads the
 * values back by position, so the field order set by bindData and addFormFields must stay in step
 * with it.
 */
package com.ellevex.app.ui.resume.importer;

import android.text.InputType;

import com.ellevex.app.R;
import com.ellevex.app.adapter.DataItem;
import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.common.FormField;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.EmailModel;

public class EmailFormFragment extends ListDelegate<DelegateHost<EmailFormFragment.EmailFormView>> {

    /**
     * Controller from the host. It receives the save and help requests from the footer buttons.
     */
    EmailFormView listener;
    DataItem fieldAdapter;
    /**
     * Becomes true once the four server fields exist. It decides both whether next adds them and
     * whether buildEmailModel reads them.
     */
    boolean withAccount;

    @Override
    public void attachPresenter(DelegateHost<EmailFormView> presenter) {
        super.attachPresenter(presenter);
        this.listener = presenter.createController();
        // The adapter is created here, so bindData must run after attachPresenter.
        fieldAdapter = new EmailFieldItem(this, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_email_add;
    }

    // Fields for entering the mail server settings by hand
    void addFormFields() {
        // Appended after the e-mail and password fields, so these fill positions 2 to 5, which
        // buildEmailModel reads.
        fieldAdapter.addItem(new FormField("用户名", new StringBuffer(), true, "请输入用户名", false));
        fieldAdapter.addItem(new FormField("服务器", new StringBuffer(), true, "请输入服务器地址", false));
        // Uses a numeric input type.
        FormField portField = new FormField("端口", new StringBuffer(), true, "请输入端口", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        portField.setValueSize(5);
        fieldAdapter.addItem(portField);
        // SSL field; buildEmailModel reads its state back through the multiline flag.
        fieldAdapter.addItem(new FormField("SSL", true, R.drawable.ic_password_show));
    }

    public EmailModel buildEmailModel() {
        EmailModel emailModel = new EmailModel();
        // Positions 0 and 1 are always the e-mail and password added by bindData.
        emailModel.setEmail(fieldAdapter.getItem(0).getValue());
        emailModel.setPwd(fieldAdapter.getItem(1).getValue());
        // Without withAccount only the e-mail and password are set on the model.
        if (withAccount) {
            emailModel.setUserName(fieldAdapter.getItem(2).getValue());
            emailModel.setHost(fieldAdapter.getItem(3).getValue());
            emailModel.setPort(fieldAdapter.getItem(4).getValue());
            // The cast is needed to reach the multiline flag. Item 5 must be the SSL FormField
            // added last in addFormFields.
            emailModel.setSsl(((FormField) fieldAdapter.getItem(5)).multiline);
        }
        return emailModel;
    }

    public void showError(String message) {
        // Puts the server error text under the form and makes it visible.
        setText2(R.id.email_input_error, message);
        setVisible(R.id.email_input_error, true);
    }

    @Override
    public void bindData(Object object) {
        // Null means a new account: two empty required fields, with no server fields until next is
        // tapped.
        if (object == null) {
            fieldAdapter.addItem(new FormField(DisplayUtils.highlightText("邮箱 *", "*", "#FA5252", 1.0f), new StringBuffer(), true, "请输入邮箱地址", false));
            fieldAdapter.addItem(new FormField(DisplayUtils.highlightText("密码 *", "*", "#FA5252", 1.0f), new StringBuffer(), true, "请输入邮箱密码", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        } else {
            EmailModel email = (EmailModel) object;
            // email.getEmail() and getPwd() must not be null, because StringBuffer's String
            // constructor throws on null.
            fieldAdapter.addItem(new FormField(DisplayUtils.highlightText("邮箱 *", "*", "#FA5252", 1.0f), new StringBuffer(email.getEmail()), true, "请输入邮箱地址", false));
            fieldAdapter.addItem(new FormField(DisplayUtils.highlightText("密码 *", "*", "#FA5252", 1.0f), new StringBuffer(email.getPwd()), true, "请输入邮箱密码", false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
            addFormFields();
            // Set here so that next does not add the fields again and buildEmailModel reads all
            // six.
            withAccount = true;
        }
        // The item is registered with the adapter only after its fields are filled.
        getAdapter().addProxies(new ItemProxy[]{fieldAdapter});
        getAdapter().notifyDataSetChanged();
        finishRefresh();
    }

    /**
     * Calls from the form to its host: import with the built model, and show help.
     */
    public interface EmailFormView extends ListDelegate.ListCallback {

        void onSaveEmail(EmailModel emailModel);

        void onShowHelp();
    }

}
