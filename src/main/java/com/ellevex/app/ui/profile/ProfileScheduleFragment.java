/*
 * Declares ProfileScheduleFragment, a public class with no fields or methods.
 */
package com.ellevex.app.ui.profile;

public class ProfileScheduleFragment
{
}
