/*
 * Checks login input against fixed rules: each public method builds a FieldValidator for one
 * ValidationPolicy, asks isValid, and calls check only on failure to find which rule broke and
 * with what message. A policy holds a length range, an optional regular expression and optional
 * messages. FieldValidator compiles the expression once and tests length first, then the pattern.
 * ValidationResult carries the outcome and the message back.
 */
package com.ellevex.data.auth;

import android.content.Context;

import java.util.regex.Pattern;

public class AuthValidator {
    // Returns null when the input is valid, otherwise the failed check's result
    public ValidationResult validateEmail(Context context, String username) {
        FieldValidator emailCheck = new FieldValidator(context, username, ValidationPolicy.LOGIN_EMAIL);
        boolean res = emailCheck.isValid();
        if (!res) {
            return emailCheck.check();
        }
        return null;
    }

    public ValidationResult validatePhone(Context context, String username) {
        // Phone input uses the LOGIN_USERNAME policy, which needs a length of at least 1 and the
        // pattern ^[1][0-9]{10}$, so 12345678901 passes while 2345678901 fails the pattern.
        FieldValidator phoneCheck = new FieldValidator(context, username, ValidationPolicy.LOGIN_USERNAME);
        boolean res = phoneCheck.isValid();
        if (!res) {
            return phoneCheck.check();
        }
        return null;
    }

    class FieldValidator {
        private String text;
        private ValidationPolicy policy;
        private Pattern pattern;
        private Context context;

        public FieldValidator(Context context, String text, ValidationPolicy policy) {
            this.text = text;
            this.policy = policy;
            this.context = context;
            // A null policy, or a policy without an expression, leaves pattern null, and
            // matchesPattern treats that as a pass.
            if (policy != null && policy.getPattern() != null) {
                this.pattern = Pattern.compile(policy.getPattern());
            }
        }


        boolean meetsMinLength() {
            return this.policy.getMinLength() <= this.text.length();
        }

        boolean meetsMaxLength() {
            return this.text.length() <= this.policy.getMaxLength();
        }

        boolean matchesPattern() {
            return this.pattern == null || this.pattern.matcher(this.text).matches();
        }

        private boolean isLengthValid() {
            return meetsMinLength() && meetsMaxLength();
        }

        private String resolveMessage(String msg, int res) {
            if (msg != null) {
                return msg;
            }
            // A literal message wins over a resource id; an id of 0 means there is none, which
            // gives a null message.
            return res != 0 ? context.getString(res) : null;
        }

        public boolean isValid() {
            return isLengthValid() && matchesPattern();
        }

        public ValidationResult check() {
            // Rules are tried in a fixed order and the first failure is returned. The
            // combined-range message applies only when both bounds are set; no shown policy has an
            // upper bound, so this branch does not fire for them.
            if (this.policy.getMinLength() > 0 && this.policy.getMaxLength() < Integer.MAX_VALUE && !isLengthValid()) {
                String msg = resolveMessage(this.policy.getBetweenSizeMessage(), this.policy.getBetweenSizeMessageRes());
                return new ValidationResult(false, msg);
            }

            if (this.policy.getMinLength() > 0 && !meetsMinLength()) {
                String msg = resolveMessage(this.policy.getMinSizeMessage(), this.policy.getMinSizeMessageRes());
                return new ValidationResult(false, msg);
            }

            if (this.policy.getMaxLength() < Integer.MAX_VALUE && !meetsMaxLength()) {
                String msg = resolveMessage(this.policy.getMaxSizeMessage(), this.policy.getMaxSizeMessageRes());
                return new ValidationResult(false, msg);
            }

            // Reached only when the length is in range, so a pattern message never hides a length
            // problem.
            if (!matchesPattern()) {
                String msg = resolveMessage(this.policy.getPatternMessage(), this.policy.getPatternMessageRes());
                return new ValidationResult(false, msg);
            }

            return new ValidationResult(true, null);
        }
    }

    /**
     * Outcome of check: true with a null message on success, otherwise false with the resolved
     * message, which may itself be null.
     */
    public static class ValidationResult {
        private boolean valid;
        private String message;

        public ValidationResult(boolean status, String message) {
            this.valid = status;
            this.message = message;
        }
    }

    enum ValidationPolicy {
        /**
         * Messages are formatted once, when the enum is initialised. The argument order is min
         * length, max length, pattern, then the between, min, max and pattern messages.
         */
        LOGIN_USERNAME(1, Integer.MAX_VALUE, "^[1][0-9]{10}$", null, String.format("%1$s不能为空", "手机号"), null, String.format("%1$s格式错误", "手机号")),
        LOGIN_PASSWORD(1, Integer.MAX_VALUE, null, null, String.format("%1$s不能为空", "密码"), null, null),
        REGISTRATION_USERNAME(1, Integer.MAX_VALUE, "^[1][0-9]{10}$", null, String.format("%1$s不能为空", "手机号"), null, String.format("%1$s格式错误", "手机号")),
        REGISTRATION_PASSWORD(8, Integer.MAX_VALUE, null, null, String.format("%1$s太短,至少%2$s位", "密码", 8), null, null),
        LOGIN_EMAIL(6, Integer.MAX_VALUE, "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+(\\.[a-zA-Z0-9_-]+)+$");

        private int minLength;
        private int maxLength;
        private String pattern;
        /**
         * No constructor here assigns the resource ids, so they stay 0 and resolveMessage falls
         * back to the literal strings or null.
         */
        private int minSizeMessageRes;
        private int maxSizeMessageRes;
        private int betweenSizeMessageRes;
        private int patternMessageRes;
        private String betweenSizeMessage;
        private String minSizeMessage;
        private String maxSizeMessage;
        private String patternMessage;

        ValidationPolicy(int minLength, int maxLength, String pattern) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.pattern = pattern;
        }

        ValidationPolicy(int minLength, int maxLength, String pattern, String invalidBetweenSizeMessageString, String invalidMinSizeMessageString, String invalidMaxSizeMessageString, String invalidPatternMessageString) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.pattern = pattern;
            this.betweenSizeMessage = invalidBetweenSizeMessageString;
            this.minSizeMessage = invalidMinSizeMessageString;
            this.maxSizeMessage = invalidMaxSizeMessageString;
            this.patternMessage = invalidPatternMessageString;
        }

        public int getMinLength() {
            // A negative maxLength disables the minimum as well, so this returns 0.
            return this.maxLength < 0 ? 0 : this.minLength;
        }

        public int getMaxLength() {
            // A maxLength of 0 or below means unbounded: 0, for example, becomes
            // Integer.MAX_VALUE, which check treats as no upper limit.
            return this.maxLength <= 0 ? Integer.MAX_VALUE : this.maxLength;
        }

        public String getPattern() {
            return this.pattern;
        }

        public int getMinSizeMessageRes() {
            return minSizeMessageRes;
        }

        public int getMaxSizeMessageRes() {
            return maxSizeMessageRes;
        }

        public int getBetweenSizeMessageRes() {
            return betweenSizeMessageRes;
        }

        public int getPatternMessageRes() {
            return patternMessageRes;
        }

        public String getBetweenSizeMessage() {
            return betweenSizeMessage;
        }

        public String getMinSizeMessage() {
            return minSizeMessage;
        }


        public String getMaxSizeMessage() {
            return maxSizeMessage;
        }

        public String getPatternMessage() {
            return patternMessage;
        }
    }
}
