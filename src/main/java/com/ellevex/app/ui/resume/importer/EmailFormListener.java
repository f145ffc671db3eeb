/*
 * Controller for the e-mail form. Help shows a fixed dialog about supported mail services and the
 * POP3, IMAP or exchange access they need. Save checks, in order, an empty address, the address
 * format and an empty password, stopping at the first failure with a toast. Only a model that
 * passes gets a loading dialog and is sent through the host fragment's emailSaver. The list
 * callbacks do nothing.
 */
package com.ellevex.app.ui.resume.importer;

import android.text.TextUtils;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.auth.AuthValidator;
import com.ellevex.domain.model.EmailModel;

class EmailFormListener implements EmailFormFragment.EmailFormView {
    final ImportEmailFragment fragment;

    EmailFormListener(ImportEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onShowHelp() {
        // subscribe() is given no action, so the dialog's result is ignored.
        DialogUtils.showConfirmDialog(fragment.getActivity(), "如果绑定失败，原因可能如下：", "1. 邮箱扫描目前支持的邮箱包括网易(126,163,yeah.net)，新浪(sina.com,sina.cn)，雅虎(yahoo.com)，搜狐(sohu.com)，腾讯(qq.com)，微软(outlook.com)等\n" +
                "\n" +
                "2. 邮箱使用扫描邮箱服务需要开通POP3,IMAP或exchange服务\n" +
                "\n" +
                "3. qq邮箱需要先开通POP3，IMAP或exchange服务，登录密码需要使用授权码", false).subscribe();
    }

    @Override
    public void onSaveEmail(EmailModel model) {
        // The empty check runs first: validateEmail also refuses an empty address.
        if (TextUtils.isEmpty(model.getEmail())) {
            // Returning here leaves the form as it is, with no request sent.
            DialogUtils.showToast(fragment.getActivity(), "邮箱不能为空");
            return;
        }
        // A non-null result means the address failed.
        AuthValidator.ValidationResult error = fragment.authValidator.validateEmail(fragment.getActivity(), model.getEmail());
        if (error != null) {
            DialogUtils.showToast(fragment.getActivity(), "邮箱不合法");
            return;
        }
        if (TextUtils.isEmpty(model.getPwd())) {
            DialogUtils.showToast(fragment.getActivity(), "密码不能为空");
            return;
        }

        // EmailSaveCallback closes this loading dialog on either outcome.
        DialogUtils.showLoading(fragment.getActivity());
        fragment.emailSaver.request(model);
    }
}
