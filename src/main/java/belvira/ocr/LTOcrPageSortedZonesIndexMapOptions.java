/*
 * Declares an options type with no fields and an empty constructor.
 */
package belvira.ocr;

class LTOcrPageSortedZonesIndexMapOptions
{

    public LTOcrPageSortedZonesIndexMapOptions()
    {
    }
}
