// Stand-in for the in-app billing service; the game only declares one, so it is empty.
package com.mobilehkcn.billingtest.impl;

public class BillingService {
}
