/*
 * Holds an aid and a name that the protected constructor sets and that only getters read; toString
 * prints both as labelled lines inside "PaymentMethod [ ... ]".
 */
package com.adyen.jni.clib;

/*
 * this class is a bean
 */
public class PaymentMethod {
	private String aid;
	private String name;

	protected PaymentMethod(String aid, String name) {
		this.aid = aid;
		this.name = name;
	}

	public String getAid() {
		return aid;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		int keyLength = 7;

		StringBuffer sb = new StringBuffer();
		sb.append("PaymentMethod [\n");
		sb.append(AdyenUtil.fixedLength("   AID", keyLength, ' ', false)
				+ ": " + aid + "\n");
		sb.append(AdyenUtil.fixedLength("   name", keyLength, ' ', false)
				+ ": " + name + "\n");
		sb.append("]\n");

		return sb.toString();
	}
}
