/*
 * Exception that carries an error code and a reason text. When the code is null, an HTTP status
 * from 400 to 499 picks InvalidValue and any other status picks UnknownError. Each shorter
 * constructor chains down to the three-argument one. toString joins the code and the reason.
 */
package com.google.gdata.data.appsforyourdomain;

import com.google.gdata.util.ServiceException;

import javax.xml.parsers.DocumentBuilderFactory;

public class AppsForYourDomainException extends ServiceException {
  
  protected static DocumentBuilderFactory c = 
    DocumentBuilderFactory.newInstance();
  protected AppsForYourDomainErrorCode a;
  protected String b;
  
  public AppsForYourDomainException(AppsForYourDomainErrorCode code,
      String reason,
      int httpCode) {
    super("AppsForYourDomainException");
    if (code == null) {
      if (httpCode >= 400 && httpCode < 500) {
        code = AppsForYourDomainErrorCode.InvalidValue;
      } else {
        code = AppsForYourDomainErrorCode.UnknownError; // Default
      }
    }
    this.a = code;
    this.b = reason;
  }

  public AppsForYourDomainException(AppsForYourDomainErrorCode code,
      String reason) {
    // Passing 0 falls outside 400-499, so a null code given here becomes UnknownError.
    this(code, reason, 0 /* No http code */);
  }

  public AppsForYourDomainException(AppsForYourDomainErrorCode code) {
    this(code, "");
  }
  
  public AppsForYourDomainException() {
    this(AppsForYourDomainErrorCode.UnknownError);
  }

  public String toString() {
    // With the one-argument constructor the reason is an empty string, so this prints the code
    // followed by ": " and nothing after it.
    return a.toString() + ": " + b;
  }
}
