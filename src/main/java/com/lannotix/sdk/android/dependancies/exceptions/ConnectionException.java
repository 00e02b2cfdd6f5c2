/*
 * Checked exception carrying a string code, optionally wrapping a cause.
 */
package com.lannotix.sdk.android.dependancies.exceptions;

public class ConnectionException extends Exception{
	public static final long serialVersionUID = 1L;
    public String msg;
    
    public ConnectionException(String string){
    	msg=string;
    }
    
    /**
     * Returns the string passed to either constructor, not the superclass message.
     */
    public String getCode(){
    	return msg;
    }
    
    public ConnectionException(String string, Throwable cause) {
    	super(cause);
    	msg=string;
    }
}
