/*
 * Checks login, registration, forgot-password and password-reset form input and returns the first
 * failure as a ValidationMessage, or null when every field passes. Each public check method builds
 * one checker per field and runs them in a fixed order, stopping at the first field whose
 * validate() is false. DefaultChecker applies a FormCheckerPolicy (length bounds plus an optional
 * regex), and it resolves the error text from either a literal string or an Android string
 * resource. EmptyChecker only tests for non-empty input, and MatcherChecker tests equality with
 * another field. Both skip the policy entirely.
 */
package com.ellevex.app.data.auth;

import android.content.Context;

import java.util.regex.Pattern;

public class AuthChecker {

    /**
     * Message templates formatted with String.format; %1$s is the field label and %2$s, where
     * present, a number such as the minimum length.
     */
    private static final String ERROR_EMPTY_TEMPLATE_EMPTY = "%1$s不能为空";
    private static final String ERROR_EMPTY_TEMPLATE2_TOO_SHORT = "%1$s太短";
    private static final String ERROR_EMPTY_TEMPLATE2_TOO_SHORT_V2 = "%1$s太短,至少%2$s位";
    private static final String ERROR_EMPTY_TEMPLATE2_FORMAT_ERROR = "%1$s格式错误";
    private static final String ERROR_EMPTY_TEMPLATE_NOT_MATCH_V1 = "%1$s不匹配";
    private static final String ERROR_EMPTY_TEMPLATE_TOO_LONG = "%1$s太长";
    private static final String ERROR_EMPTY_TEMPLATE_NOT_MATCH_V2 = "%1$s 与 %2$s 不匹配";

    private static final String FORM_USERNAME_PHONE = "手机号";
    private static final String FORM_VERIFY_CODE = "验证码";
    private static final String FORM_PASSWORD = "密码";
    private static final String FORM_ORIGINAL_PASSWORD = "原始密码";
    private static final String FORM_MATCH_PASSWORD = "确认密码";

    /**
     * Eleven digits starting with 1 whose second digit is 3, 5, 7 or 8: "13812345678" passes,
     * "12812345678" fails at the second digit.
     */
    private static final String PHONE_REG_EXP = "^[1]([3]|[5]|[7]|[8])[0-9]{9}$";
    private static final String EMAIL_REG_EXP = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+(\\.[a-zA-Z0-9_-]+)+$";
    private static final String PASSWORD_REG_EXP = "^[a-zA-Z]\\w{5,17}$";

    /**
     * Per-field rule set: minimum and maximum length, an optional regex, and error messages given
     * either as resource ids (int constructors) or as ready strings (String constructor).
     */
    enum FormCheckerPolicy {
        LOGIN_USERNAME(1, Integer.MAX_VALUE, PHONE_REG_EXP, null, String.format(ERROR_EMPTY_TEMPLATE_EMPTY, FORM_USERNAME_PHONE), null,
                String.format(ERROR_EMPTY_TEMPLATE2_FORMAT_ERROR, FORM_USERNAME_PHONE)),
        LOGIN_PASSWORD(1, Integer.MAX_VALUE, null, null, String.format(ERROR_EMPTY_TEMPLATE_EMPTY, FORM_PASSWORD), null, null),
        REGISTRATION_USERNAME(1, Integer.MAX_VALUE, PHONE_REG_EXP, null, String.format(ERROR_EMPTY_TEMPLATE_EMPTY, FORM_USERNAME_PHONE), null,
                String.format(ERROR_EMPTY_TEMPLATE2_FORMAT_ERROR, FORM_USERNAME_PHONE)),
        /**
         * Registration passwords need at least 8 characters, have no upper bound and have no
         * pattern check.
         */
        REGISTRATION_PASSWORD(8, Integer.MAX_VALUE, null, null, String.format(ERROR_EMPTY_TEMPLATE2_TOO_SHORT_V2, FORM_PASSWORD, 8), null, null),
        /**
         * Uses the three-argument constructor, so all message ids stay 0 and all message strings
         * stay null.
         */
        LOGIN_EMAIL(6, Integer.MAX_VALUE, EMAIL_REG_EXP),
        ;


        private int minLen = 0;
        private int maxLen = Integer.MAX_VALUE;
        private String pattern = null;
        /**
         * A resource id of 0 means "no message resource"; getMessage treats it as absent.
         */
        private int invalidMinSizeMessage = 0;
        private int invalidMaxSizeMessage = 0;
        private int invalidBetweenSizeMessage = 0;
        private int invalidPatternMessage = 0;

        private String invalidBetweenSizeMessageString = null;
        private String invalidMinSizeMessageString = null;
        private String invalidMaxSizeMessageString = null;
        private String invalidPatternMessageString = null;


        FormCheckerPolicy(int minLen, int maxLen, String pattern) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            this.pattern = pattern;
        }

        FormCheckerPolicy(int minLen, int maxLen, String pattern, int invalidMinSizeMessage, int invalidMaxSizeMessage
                , int invalidPatternMessage) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            this.pattern = pattern;
            this.invalidMinSizeMessage = invalidMinSizeMessage;
            this.invalidMaxSizeMessage = invalidMaxSizeMessage;
            this.invalidPatternMessage = invalidPatternMessage;
        }

        FormCheckerPolicy(int minLen, int maxLen, String pattern, int invalidPatternMessage, int invalidBetweenSizeMessage) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            this.pattern = pattern;
            this.invalidPatternMessage = invalidPatternMessage;
            this.invalidBetweenSizeMessage = invalidBetweenSizeMessage;
        }

        /**
         * Argument order here is between-size, min-size, max-size, then pattern message, which
         * differs from the order of the int constructors.
         */
        FormCheckerPolicy(int minLen, int maxLen, String pattern, String invalidBetweenSizeMessageString, String invalidMinSizeMessageString
                , String invalidMaxSizeMessageString, String invalidPatternMessageString) {
            this.minLen = minLen;
            this.maxLen = maxLen;
            this.pattern = pattern;
            this.invalidBetweenSizeMessageString = invalidBetweenSizeMessageString;
            this.invalidMinSizeMessageString = invalidMinSizeMessageString;
            this.invalidMaxSizeMessageString = invalidMaxSizeMessageString;
            this.invalidPatternMessageString = invalidPatternMessageString;
        }

        public int getMinLen() {
            return maxLen < 0 ? 0 : minLen;
        }

        /**
         * A stored maximum of 0 or less is treated as unbounded (Integer.MAX_VALUE).
         */
        public int getMaxLen() {
            return maxLen <= 0 ? Integer.MAX_VALUE : maxLen;
        }

        public String getPattern() {
            return pattern;
        }

        public int getInvalidMinSizeMessage() {
            return invalidMinSizeMessage;
        }

        public int getInvalidMaxSizeMessage() {
            return invalidMaxSizeMessage;
        }

        public int getInvalidBetweenSizeMessage() {
            return invalidBetweenSizeMessage;
        }

        public int getInvalidPatternMessage() {
            return invalidPatternMessage;
        }

        public String getInvalidBetweenSizeMessageString() {
            return invalidBetweenSizeMessageString;
        }

        public String getInvalidMinSizeMessageString() {
            return invalidMinSizeMessageString;
        }

        public String getInvalidMaxSizeMessageString() {
            return invalidMaxSizeMessageString;
        }

        public String getInvalidPatternMessageString() {
            return invalidPatternMessageString;
        }
    }

    /**
     * Result of one field check: status false carries the error text to show, and status true
     * carries a null message.
     */
    public static class ValidationMessage {
        private boolean status = true;
        private String message = null;

        public String getMessage() {
            return message;
        }

        public boolean getStatus() {
            return status;
        }

        public ValidationMessage(boolean status, String message) {
            this.status = status;
            this.message = message;
        }

    }

    /**
     * Checks one text against a policy. The text must be non-null because every size and pattern
     * check calls methods on it.
     */
    class DefaultChecker {
        private Context context;
        private FormCheckerPolicy policy;
        private String text;
        private Pattern validatePattern;

        public DefaultChecker(Context context, String text, FormCheckerPolicy policy) {
            this.text = text;
            this.policy = policy;
            this.context = context;
            // The regex is compiled once per checker; a null policy or a null pattern leaves
            // validatePattern null, which later counts as a pass.
            if (policy != null && policy.getPattern() != null) {
                this.validatePattern = Pattern.compile(policy.getPattern());
            }
        }

        boolean validateMinSize() {
            return policy.getMinLen() <= this.text.length();
        }

        boolean validateMaxSize() {
            return this.text.length() <= policy.getMaxLen();
        }

        boolean validatePattern() {
            // Uses matches(), so the whole text must fit the pattern, not just a substring.
            return this.validatePattern == null || this.validatePattern.matcher(this.text).matches();
        }

        private boolean validateSize() {
            return this.validateMinSize() && this.validateMaxSize();
        }

        /**
         * A literal message wins over a resource id; only when the literal is null and the id is
         * non-zero is the string resource loaded from the context.
         */
        private String getMessage(String msg, int res) {
            if (msg == null) {
                if (res != 0) {
                    return context.getString(res);
                }
                return null;
            } else
                return msg;
        }

        public boolean validate() {
            return this.validateSize() && this.validatePattern();
        }

        /**
         * Reports the first failing rule in a fixed order: the combined range check (only when
         * both bounds are set), then the minimum, then the maximum, then the pattern. For
         * LOGIN_USERNAME with "12812345678", the length is 11, so every size check passes and the
         * pattern's format-error string is returned.
         */
        public ValidationMessage getCurrentValidationMessage() {
            String message;
            if (this.policy.getMinLen() > 0 && this.policy.getMaxLen() < Integer.MAX_VALUE && !this.validateSize()) {
                message = getMessage(this.policy.getInvalidBetweenSizeMessageString(), this.policy.getInvalidBetweenSizeMessage());
                return new ValidationMessage(false, message);
            }

            if (this.policy.getMinLen() > 0 && !this.validateMinSize()) {
                message = getMessage(this.policy.getInvalidMinSizeMessageString(), this.policy.getInvalidMinSizeMessage());
                return new ValidationMessage(false, message);
            }

            if (this.policy.getMaxLen() < Integer.MAX_VALUE && !this.validateMaxSize()) {
                message = getMessage(this.policy.getInvalidMaxSizeMessageString(), this.policy.getInvalidMaxSizeMessage());
                return new ValidationMessage(false, message);
            }
            if (!this.validatePattern()) {
                message = getMessage(this.policy.getInvalidPatternMessageString(), this.policy.getInvalidPatternMessage());
                return new ValidationMessage(false, message);
            }
            return new ValidationMessage(true, null);
        }
    }

    /**
     * Required-field check that ignores length and pattern; the null policy passed to the parent
     * is never read because both parent methods are overridden.
     */
    class EmptyChecker extends DefaultChecker {
        private String text;
        private String errorMsg;

        public EmptyChecker(Context context, String text, String errorMsg) {
            super(context, text, null);
            this.text = text;
            this.errorMsg = errorMsg;
        }


        @Override
        public boolean validate() {
            // Null and "" both fail; whitespace-only text passes.
            return this.text != null && !this.text.equals("");
        }

        @Override
        public ValidationMessage getCurrentValidationMessage() {
            if (!this.validate()) {
                return new ValidationMessage(false, this.errorMsg);
            }
            return new ValidationMessage(true, null);

        }
    }

    /**
     * Confirmation check that passes only when text equals target exactly (case-sensitive); text
     * must be non-null since equals is called on it.
     */
    class MatcherChecker extends DefaultChecker {

        private String text;
        private String errorMsg;
        private String target;

        public MatcherChecker(Context context, String text, String target, String errorMsg) {
            super(context, text, null);
            this.target = target;
            this.text = text;
            this.errorMsg = errorMsg;
        }


        @Override
        public boolean validate() {
            return this.text.equals(this.target);
        }

        @Override
        public ValidationMessage getCurrentValidationMessage() {
            if (!this.text.equals(this.target)) {
                return new ValidationMessage(false, this.errorMsg);
            }
            return new ValidationMessage(true, null);

        }
    }

    /**
     * 登录表单的登录名（目前进支持邮箱校验）
     */
    public ValidationMessage checkLoginFormEmail(Context context, String email) {
        DefaultChecker emailCheck = new DefaultChecker(context, email, FormCheckerPolicy.LOGIN_EMAIL);
        boolean emailValidate = emailCheck.validate();
        if (!emailValidate) {
            return emailCheck.getCurrentValidationMessage();
        }
        return null;
    }

    /**
     * 登陆表单的登录名校验(目前仅支持手机登陆)
     */
    public ValidationMessage checkLoginFormPhone(Context context, String username) {
        DefaultChecker usernameCheck = new DefaultChecker(context, username, FormCheckerPolicy.LOGIN_USERNAME);
        boolean usernameValidatte = usernameCheck.validate();
        if (!usernameValidatte) {
            return usernameCheck.getCurrentValidationMessage();
        }

        return null;
    }

    /**
     * Checks the username first and returns immediately if it fails, so password errors only show
     * once the phone number is valid.
     */
    public ValidationMessage checkLoginFormPhone(Context context, String username, String password) {
        DefaultChecker usernameCheck = new DefaultChecker(context, username, FormCheckerPolicy.LOGIN_USERNAME);
        boolean usernameValidatte = usernameCheck.validate();
        if (!usernameValidatte) {
            return usernameCheck.getCurrentValidationMessage();
        }

        // A null password is turned into "" so the length check fails instead of dereferencing
        // null.
        DefaultChecker passwordCheck = new DefaultChecker(context, password == null ? "" : password, FormCheckerPolicy.LOGIN_PASSWORD);
        boolean passwordValidatte = passwordCheck.validate();
        if (!passwordValidatte) {
            return passwordCheck.getCurrentValidationMessage();
        }
        return null;
    }

    /**
     * Order is phone number, then non-empty verify code, then password length of at least 8; only
     * the first failure is reported.
     */
    public ValidationMessage checkRegistrationForm(Context context, String username, String password, String validateCode) {

        DefaultChecker usernameCheck = new DefaultChecker(context, username, FormCheckerPolicy.REGISTRATION_USERNAME);
        boolean usernameValidatte = usernameCheck.validate();
        if (!usernameValidatte) {
            return usernameCheck.getCurrentValidationMessage();
        }

        EmptyChecker validateCodeChecker = new EmptyChecker(context, validateCode, String.format(ERROR_EMPTY_TEMPLATE_EMPTY, FORM_VERIFY_CODE));
        if (!validateCodeChecker.validate()) {
            return validateCodeChecker.getCurrentValidationMessage();
        }

        DefaultChecker passwordCheck = new DefaultChecker(context, password, FormCheckerPolicy.REGISTRATION_PASSWORD);
        boolean passwordValidatte = passwordCheck.validate();
        if (!passwordValidatte) {
            return passwordCheck.getCurrentValidationMessage();
        }

        return null;
    }

    /**
     * Forgot-password input follows exactly the registration rules and order.
     */
    public ValidationMessage checkForgotPasswordForm(Context context, String username, String password, String validateCode) {
        return checkRegistrationForm(context, username, password, validateCode);
    }

    /**
     * Checks run in order: the original password is non-empty, the new password is at least 8
     * characters, and the confirmation equals the new password. For example, "abcdefgh" confirmed
     * as "abcdefgH" fails only at the last step with the mismatch message.
     */
    public ValidationMessage checkPasswordResetForm(Context context, String original, String password, String matchPass) {
        EmptyChecker originalPasswordCheck = new EmptyChecker(context, original, String.format(ERROR_EMPTY_TEMPLATE_EMPTY, FORM_ORIGINAL_PASSWORD));
        if (!originalPasswordCheck.validate()) {
            return originalPasswordCheck.getCurrentValidationMessage();
        }

        DefaultChecker passwordCheck = new DefaultChecker(context, password, FormCheckerPolicy.REGISTRATION_PASSWORD);
        boolean passwordValidatte = passwordCheck.validate();
        if (!passwordValidatte) {
            return passwordCheck.getCurrentValidationMessage();
        }

        MatcherChecker matchPasswordCheck = new MatcherChecker(context, matchPass, password, String.format(ERROR_EMPTY_TEMPLATE_NOT_MATCH_V1, FORM_MATCH_PASSWORD));
        boolean matchPasswordValidate = matchPasswordCheck.validate();
        if (!matchPasswordValidate) {
            return matchPasswordCheck.getCurrentValidationMessage();
        }

        return null;
    }
}
