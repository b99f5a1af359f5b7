/*
 * Holds an inversion flag and rotation and deskew angles, all starting at false or zero.
 */
package belvira.ocr;

class LTOcrPageAutoPreprocessValues
{
    public boolean _IsInverted;
    public int _RotationAngle;
    public int _DeskewAngle;

    public LTOcrPageAutoPreprocessValues()
    {
        _IsInverted = false;
        _RotationAngle = 0;
        _DeskewAngle = 0;
    }	
}
