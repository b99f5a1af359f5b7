package belvira.ocr;

/**
 * Options of OcrPage.getSortedZonesIndexMap; it has none of its own yet, the engine's defaults
 * apply.
 */
public class OcrPageSortedZonesIndexMapOptions {
}
