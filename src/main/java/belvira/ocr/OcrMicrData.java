package belvira.ocr;

import java.util.Objects;

/**
* This class represents MICR raw data
*/
public class OcrMicrData {
	private int _auxiliaryBegin = -1;
	private int _auxiliaryEnd = -1;
	private int _epcIndex = -1;
	private int _routingBegin = -1;
	private int _routingEnd = -1;
	private int _accountBegin = -1;
	private int _accountEnd = -1;
	private int _checkNumberBegin = -1;
	private int _checkNumberEnd = -1;
	private int _amountBegin = -1;
	private int _amountEnd = -1;
	private String _auxiliary = new String();
	private char _epc;
	private String _routing = new String();
	private String _account = new String();
	private String _checkNumber = new String();
	private String _amount = new String();
	
	public OcrMicrData() {
		_epc = '\u0000';
	}

	int getAuxiliaryBegin() {
		return _auxiliaryBegin;
	}

	void setAuxiliaryBegin(int value) {
		_auxiliaryBegin = value;
	}

	int getAuxiliaryEnd() {
		return _auxiliaryEnd;
	}

	void setAuxiliaryEnd(int value) {
		_auxiliaryEnd = value;
	}

	int getEpcIndex() {
		return _epcIndex;
	}

	void setEpcIndex(int value) {
		_epcIndex = value;
	}

	int getRoutingBegin() {
		return _routingBegin;
	}

	void setRoutingBegin(int value) {
		_routingBegin = value;
	}

	int getRoutingEnd() {
		return _routingEnd;
	}

	void setRoutingEnd(int value) {
		_routingEnd = value;
	}

	int getAccountBegin() {
		return _accountBegin;
	}

	void setAccountBegin(int value) {
		_accountBegin = value;
	}

	int getAccountEnd() {
		return _accountEnd;
	}

	void setAccountEnd(int value) {
		_accountEnd = value;
	}

	int getCheckNumberBegin() {
		return _checkNumberBegin;
	}

	void setCheckNumberBegin(int value) {
		_checkNumberBegin = value;
	}

	int getCheckNumberEnd() {
		return _checkNumberEnd;
	}

	void setCheckNumberEnd(int value) {
		_checkNumberEnd = value;
	}

	int getAmountBegin() {
		return _amountBegin;
	}

	void setAmountBegin(int value) {
		_amountBegin = value;
	}

	int getAmountEnd() {
		return _amountEnd;
	}

	void setAmountEnd(int value) {
		_amountEnd = value;
	}

	/**
	 * Auxiliary number
	 */
	public String getAuxiliary() {
		return _auxiliary;
	}

	/**
	 * Auxiliary number
	 */
	public void setAuxiliary(String value) {
		_auxiliary = value;
	}

	/**
	 * EPC
	 */
	public char getEpc() {
		return _epc;
	}

	/**
	 * EPC
	 */
	public void setEpc(char value) {
		_epc = value;
	}

	/**
	 * Routing number
	 */
	public String getRouting() {
		return _routing;
	}

	/**
	 * Routing number
	 */
	public void setRouting(String value) {
		_routing = value;
	}

	/**
	 * Account number
	 */
	public String getAccount() {
		return _account;
	}

	/**
	 * Account number
	 */
	public void setAccount(String value) {
		_account = value;
	}

	/**
	 * Check number
	 */
	public String getCheckNumber() {
		return _checkNumber;
	}

	/**
	 * Check number
	 */
	public void setCheckNumber(String value) {
		_checkNumber = value;
	}

	/**
	 * Amount
	 */
	public String getAmount() {
		return _amount;
	}

	/**
	 * Amount
	 */
	public void setAmount(String value) {
		_amount = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != OcrMicrData.class)
			return false;

		OcrMicrData micrData = (OcrMicrData)obj;
		boolean ret = (
			micrData._auxiliaryBegin == _auxiliaryBegin &&
			micrData._auxiliaryEnd == _auxiliaryEnd &&
			micrData._epcIndex == _epcIndex &&
			micrData._routingBegin == _routingBegin &&
			micrData._routingEnd == _routingEnd &&
			micrData._accountBegin == _accountBegin &&
			micrData._accountEnd == _accountEnd &&
			micrData._checkNumberBegin == _checkNumberBegin &&
			micrData._checkNumberEnd == _checkNumberEnd &&
			micrData._amountBegin == _amountBegin &&
			micrData._amountEnd == _amountEnd &&
			Objects.equals(micrData._auxiliary, _auxiliary) &&
			micrData._epc == _epc &&
			Objects.equals(micrData._routing, _routing) &&
			Objects.equals(micrData._account, _account) &&
			Objects.equals(micrData._checkNumber, _checkNumber) &&
			Objects.equals(micrData._amount, _amount));

		return ret;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(_auxiliaryBegin + " ");
		builder.append(_auxiliaryEnd + " ");
		builder.append(_epcIndex + " ");
		builder.append(_routingBegin + " ");
		builder.append(_routingEnd + " ");
		builder.append(_accountBegin + " ");
		builder.append(_accountEnd + " ");
		builder.append(_checkNumberBegin + " ");
		builder.append(_checkNumberEnd + " ");
		builder.append(_amountBegin + " ");
		builder.append(_amountEnd + " ");
		builder.append(_auxiliary + " ");
		builder.append(_epc + " ");
		builder.append(_routing + " ");
		builder.append(_account + " ");
		builder.append(_checkNumber + " ");
		builder.append(_amount + " ");

		return builder.toString();
	}

	@Override
	public int hashCode() {
		int hash = Integer.valueOf(_auxiliaryBegin).hashCode() +
			Integer.valueOf(_auxiliaryEnd).hashCode() +
			Integer.valueOf(_epcIndex).hashCode() +
			Integer.valueOf(_routingBegin).hashCode() +
			Integer.valueOf(_routingEnd).hashCode() +
			Integer.valueOf(_accountBegin).hashCode() +
			Integer.valueOf(_accountEnd).hashCode() +
			Integer.valueOf(_checkNumberBegin).hashCode() +
			Integer.valueOf(_checkNumberEnd).hashCode() +
			Integer.valueOf(_amountBegin).hashCode() +
			Integer.valueOf(_amountEnd).hashCode() +
			_auxiliary.hashCode() +
			Character.valueOf(_epc).hashCode() +
			_routing.hashCode() +
			_account.hashCode() +
			_checkNumber.hashCode() +
			_amount.hashCode();
		return hash;
	}

}
