package belvira.ocr;

/**
 * MICR fields are fixed-size char buffers; only EPC is a single character, initialised to a space.
 */
class LTOcrMICRData
{
    public char[] _Auxiliary;
    public char _EPC;
    public char[] _Routing;
    public char[] _Account;
    public char[] _CheckNumber;
    public char[] _Amount;

    public LTOcrMICRData()
    {
        _Auxiliary = new char[32];
        _EPC = ' ';
        _Routing = new char[16];
        _Account = new char[32];
        _CheckNumber = new char[16];
        _Amount = new char[32]; 
    }
}
