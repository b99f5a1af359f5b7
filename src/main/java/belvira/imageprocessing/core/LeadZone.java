package belvira.imageprocessing.core;

/**
 * A zone found by image processing; the OCR zone collection keeps a list of them.
 */
public class LeadZone {
}
