/*
 * Carries a picked date back to a fragment; the month starts at zero.
 */
package com.prisario.santasa.newuser;

public interface DateOfBirthListener {

    void onDobSelected(int year, int month, int day);

}
