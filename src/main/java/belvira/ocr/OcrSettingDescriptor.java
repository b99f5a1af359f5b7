package belvira.ocr;

import java.util.ArrayList;
import java.util.Arrays;

import belvira.InvalidOperationException;

/**
 * This class represents a single setting in a LEAD OCR engine.
 */
public class OcrSettingDescriptor {
	/**
	 * Holds a copy of the native descriptor fields; the public constructor leaves it with default
	 * values.
	 */
	LTOcrSettingDescriptor _desc = new LTOcrSettingDescriptor();
	/**
	 * Parsed form of the comma separated member names; never null after either constructor.
	 */
	ArrayList<String> _enumMemberFriendlyNames;

	/**
	 * Name of the setting this descriptor object represents.
	 */
	public String getName() {
		return _desc._Name;
	}

	/**
	 * Type of the setting this descriptor object represents.
	 */
	public OcrSettingValueType getValueType() {
		return OcrSettingValueType.forValue(_desc._ValueType);
	}

	/**
	 * User friendly name for the setting this descriptor object represents.
	 */
	public String getFriendlyName() {
		return _desc._FriendlyName;
	}

	/**
	 * The units this setting is specified in, valid only if the {@link #getValueType} property is {@link OcrSettingValueType#INTEGER}, {@link OcrSettingValueType#ENUM}, {@link OcrSettingValueType#BOOLEAN} or {@link OcrSettingValueType#DOUBLE}.
	 */
	public String getUnits() {
		return _desc._Units;
	}

	/**
	 * Minimum value of the setting this descriptor object represents. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#INTEGER}.
	 */
	public int getIntegerMinimumValue() {
		return _desc._IntegerMinimumValue;
	}

	/**
	 * Maximum value of the setting this descriptor object represents. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#INTEGER}.
	 */
	public int getIntegerMaximumValue() {
		return _desc._IntegerMaximumValue;
	}

	/**
	 * Returns a value indicating whether this setting is actually a bit field. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#ENUM}.
	 */
	public boolean getEnumIsFlags() {
		return _desc._EnumIsFlags;
	}

	/**
	 * An array of user friendly names for enumeration members. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#ENUM}.
	 */
	public ArrayList<String> getEnumMemberFriendlyNames() {
		return _enumMemberFriendlyNames;
	}

	/**
	 * An array of values for enumeration members. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#ENUM}.
	 */
	public int[] getEnumMemberValues() {
		// Throws InvalidOperationException for any non-ENUM setting.
		if (_desc._ValueType != OcrSettingValueType.ENUM.getValue()) {
			throw new InvalidOperationException("Must be used on a setting with type OcrSettingValueType.ENUM");
		}

		int count = _enumMemberFriendlyNames.size();
		// Returns null, not an empty array, when there are no member names.
		if (count <= 0) {
			return null;
		}

		int[] values = new int[count];
		values[0] = 0;
		for (int i = 1; i < count; i++) {
			if (_desc._EnumIsFlags) {
				values[i] = 1 << i - 1;
			} else {
				values[i] = i;
			}
		}
		return values;
	}

	/**
	 * Minimum value of the setting this descriptor object represents. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#DOUBLE}.
	 */
	public double getDoubleMinimumValue() {
		return _desc._DoubleMinimumValue;
	}

	/**
	 * Maximum value of the setting this descriptor object represents. Valid only if the {@link #getValueType} property is {@link OcrSettingValueType#DOUBLE}.
	 */
	public double getDoubleMaximumValue() {
		return _desc._DoubleMaximumValue;
	}

	/**
	 * Returns a value indicating whether this setting is allowed to be null/empty, valid only if the {@link #getValueType} property is {@link OcrSettingValueType#STRING}.
	 */
	public boolean getStringNullAllowed() {
		return _desc._StringNullAllowed;
	}

	/**
	 * Maximum length of the setting this descriptor object represents, valid only if the {@link #getValueType} property is {@link OcrSettingValueType#STRING}.
	 */
	public int getStringMaximumLength() {
		return _desc._StringMaximumLength;
	}

	/**
	 * Initializes a new instance of OcrSettingDescriptor class.
	 */
	public OcrSettingDescriptor() {
		_enumMemberFriendlyNames = new ArrayList<String>();
	}

	/**
	 * Initializes a new instance of OcrSettingDescriptor class using the specified setting descriptor.
	 * 
	 * @param desc
	 *            Setting descriptor.
	 */
	OcrSettingDescriptor(LTOcrSettingDescriptor desc) {
		_desc._Name = desc._Name;
		_desc._ValueType = desc._ValueType;
		_desc._FriendlyName = desc._FriendlyName;
		_desc._Units = desc._Units;
		_desc._IntegerMinimumValue = desc._IntegerMinimumValue;
		_desc._IntegerMaximumValue = desc._IntegerMaximumValue;
		_desc._EnumIsFlags = desc._EnumIsFlags;
		_desc._EnumMemberFriendlyNames = desc._EnumMemberFriendlyNames;
		_desc._DoubleMinimumValue = desc._DoubleMinimumValue;
		_desc._DoubleMaximumValue = desc._DoubleMaximumValue;
		_desc._StringNullAllowed = desc._StringNullAllowed;
		_desc._StringMaximumLength = desc._StringMaximumLength;

		_enumMemberFriendlyNames = new ArrayList<String>();
		// A null name string leaves the list empty; one without commas becomes a single member.
		// Pieces are not trimmed, so "A, B" yields " B".
		if (_desc._EnumMemberFriendlyNames != null) {
			if (_desc._EnumMemberFriendlyNames.contains(",")) {
				String[] subStr = _desc._EnumMemberFriendlyNames.split(",");
				_enumMemberFriendlyNames.addAll(Arrays.asList(subStr));
			} else {
				_enumMemberFriendlyNames.add(_desc._EnumMemberFriendlyNames);
			}
		}
	}

}
