/*
 * Wraps an email address that passed a minimal check: the address is not null and contains an '@'.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.display.exception.FlEmailAdressException;

public class FlEmailAdress extends FlValue {

    String emailAdress;


    public FlEmailAdress(String mail) throws FlEmailAdressException {
        emailAdress = mail;
        if(!isValid())
            throw new FlEmailAdressException();
    }

    @Override
    public String toStringForWeb() {
        return null;
    }

    public String getEmailAdress() {
        return emailAdress;
    }

    public void setEmailAdress(String emailAdress) {
        this.emailAdress = emailAdress;
    }

    /**
     * Only these two tests apply, so "a@" passes while "ab" fails. setEmailAdress does not repeat
     * the check.
     */
    private boolean isValid() {
        if (emailAdress == null)
            return false;
        if(!emailAdress.contains("@"))
            return false;
        return true;
    }


}
