// Stand-in for the AdColony SDK's AdColonyException.
package com.jirbo.adcolony;

public class AdColonyException extends RuntimeException {
}
