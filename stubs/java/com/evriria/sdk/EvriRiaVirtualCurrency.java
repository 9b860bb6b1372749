// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import java.math.BigDecimal;

public class EvriRiaVirtualCurrency {
	private final String name;
	private final BigDecimal amount;
	private final String buyerName;
	private final BigDecimal buyerPrice;

	public EvriRiaVirtualCurrency(String name, BigDecimal amount, String buyerName, BigDecimal buyerPrice) {
		this.name = name;
		this.amount = amount;
		this.buyerName = buyerName;
		this.buyerPrice = buyerPrice;
	}

	public String getName() { return name; }
	public BigDecimal getAmount() { return amount; }
	public String getBuyerName() { return buyerName; }
	public BigDecimal getBuyerPrice() { return buyerPrice; }
}
