package belvira.ocr;

/**
 * This parses a recognized MICR line into its fields, using the positions of the Transit, Amount
 * and On-Us symbols.
 */
public class MicrDataExtractor {

	/**
	 * Fields that cannot be located are left at their OcrMicrData defaults. The method never
	 * throws for a short or malformed line, and it returns a partly filled result instead.
	 */
	public static OcrMicrData extractMicrInfo(OcrZoneCharacters zoneCharacters)
	{
		// Indices for parsing parts of the MICR line. They correspond to the same parts
		// of the corresponding zoneCharacters array.
		
		int auxiliaryIndexBegin = 0, auxiliaryIndexEnd = 0;		//  <Auxiliary On-Us>
		// A value of -1 means no EPC. Each range field that still has Begin == End at the end
		// counts as not found, except the inclusive check number range, found when Begin is set.
		int epcIndex = -1;										//  <EPC>
		int routingIndexBegin = 0, routingIndexEnd = 0;			//  <Transit>
		int accountIndexBegin = 0, accountIndexEnd = 0;			//  <Account Number On-Us>
		int checkNumberIndexBegin = 0, checkNumberIndexEnd = 0;	//  <Check # or Additional Data>
		int amountIndexBegin = 0, amountIndexEnd = 0;			//  <Amount>

		
		int codeTransit = 9286;	// Transit Symbol
		int codeAmount = 9287;	// Amount Symbol
		int codeOnUs = 9288;    // On-Us Symbol
		int codeDash = 9289;    // Dash Symbol
		
		// Limits of number of MICR symbols
		// There only can be 3 - 8 symbols
		int symbolsMainCountMin = 3;
		int symbolsMainCountMax = 8;
		final int routingNumberWithSymbolsLength = 11; // Length of the Routing Number including symbols
		
		OcrMicrData data = new OcrMicrData();
		
		// Lines shorter than 10 characters return an empty result. This also ensures that
		// charCount - 2 is a valid index below.
		if (zoneCharacters.size() < 10) // Too few characters for a MICR line
		{
			return data;
		}
		
		//Find and process recognized MICR symbols
		
		int charCount = zoneCharacters.size();
		int symbolsMainCount = 0;
		int symbolsMainIndex[] = new int[symbolsMainCountMax];

		// The last character is excluded here and checked separately below.
		for (int i = 0; i < charCount - 1; i++)
		{
			OcrCharacter ocrChar = zoneCharacters.get(i);
			if (ocrChar.getCode() == codeTransit ||
				ocrChar.getCode() == codeAmount  ||
				ocrChar.getCode() == codeOnUs)
			{
				// The count keeps growing past 8, but only 8 positions are stored. That lets the
				// range check below reject the line instead of overflowing the array.
				if (symbolsMainCount < symbolsMainCountMax)
				{
					symbolsMainIndex[symbolsMainCount] = i;
				}
				symbolsMainCount++;
			}
		}
			
		
		// Check if the last symbol is valid.
		OcrCharacter ocrChar = zoneCharacters.get(charCount - 1);
		
		// A trailing symbol is accepted only if it follows a digit. A trailing non-digit after
		// another symbol is treated as noise.
		if (!Character.isDigit(ocrChar.getCode()) && Character.isDigit(zoneCharacters.get(charCount - 2).getCode()))
		{
			if (ocrChar.getCode() == codeTransit ||
				ocrChar.getCode() == codeAmount ||
				ocrChar.getCode() == codeOnUs)
			{
				if (symbolsMainCount < symbolsMainCountMax)
				{
					symbolsMainIndex[symbolsMainCount] = charCount - 1;
				}
				symbolsMainCount++;
			}
		}
		
		// Stop if there are too many or too few symbols
		if ((symbolsMainCount > symbolsMainCountMax) || (symbolsMainCount < symbolsMainCountMin))
		{
			return data;
		}
		
		// Detection of parts of MICR line by their position on a page.
		
		boolean routingFound = false;
		
		int codePrev = zoneCharacters.get(symbolsMainIndex[0]).getCode();
		
		for (int i = 1; i < symbolsMainCount; i++)
		{		
			// One digit is merged with one of the symbols which is not possible in the MICR. 
			// Ignore such joined symbols.
			if (symbolsMainIndex[i] - symbolsMainIndex[i - 1] < 2)
			{
				continue;
			}
			
			int codeCur = zoneCharacters.get(symbolsMainIndex[i]).getCode();
			
			if ((codeCur == codeOnUs) && (codePrev == codeOnUs))
			{
				if (!routingFound)	// Auxiliary On-Us
				{													
					auxiliaryIndexBegin = symbolsMainIndex[i-1];
					auxiliaryIndexEnd = symbolsMainIndex[i];
				}
				else // Account Number On-Us
				{											
					accountIndexBegin = symbolsMainIndex[i - 1];
					accountIndexEnd = symbolsMainIndex[i];
				}
			}
			else if ((codeCur == codeTransit) && (codePrev == codeTransit) && 
					 (symbolsMainIndex[i] - symbolsMainIndex[i - 1] + 1 == routingNumberWithSymbolsLength)) // Transit
			{
				routingIndexBegin = symbolsMainIndex[i - 1];
				routingIndexEnd = symbolsMainIndex[i];
				routingFound = true;
			}
			else if ((codeCur == codeAmount) && (codePrev == codeAmount))
			{										                                                           // Amount
				amountIndexBegin = symbolsMainIndex[i - 1];
				amountIndexEnd = symbolsMainIndex[i];
			}
			else if ((codeCur == codeTransit) && (codePrev == codeOnUs) &&
					 (symbolsMainIndex[i] - symbolsMainIndex[i - 1] + 1 == routingNumberWithSymbolsLength)) // Transit
			{
				routingIndexBegin = symbolsMainIndex[i - 1];
				routingIndexEnd = symbolsMainIndex[i];
				routingFound = true;
			}
			else if ((codeCur == codeOnUs) && (codePrev == codeTransit) && routingFound)
			{				                                                             // Account Number On-Us 
				accountIndexBegin = symbolsMainIndex[i - 1];
				accountIndexEnd = symbolsMainIndex[i];
			}
			
			codePrev = codeCur;
		}
		
		// One of the MICR symbols can correspond to the EPC character.
		if (!(auxiliaryIndexEnd == auxiliaryIndexBegin) && (routingFound) &&
			(routingIndexBegin - auxiliaryIndexEnd == 2)) // EPC
		{
			epcIndex = auxiliaryIndexEnd + 1;
		}
		else if (routingFound && (routingIndexBegin > 0))
		{
			OcrCharacter ocrCharEpc = zoneCharacters.get(routingIndexBegin - 1);
			OcrCharacter ocrCharRoutBegin = zoneCharacters.get(routingIndexBegin);
			
			double minHeight = Math.min(ocrCharRoutBegin.getBounds().getHeight(), ocrCharEpc.getBounds().getHeight());
			
			// Without an auxiliary field, the character just before routing is taken as the EPC
			// only if it is a digit of similar size that sits close to the routing symbol.
			if (Character.isDigit(ocrCharEpc.getCode()) &&
				(ocrCharEpc.getBounds().getHeight() < ocrCharRoutBegin.getBounds().getHeight() * 1.5) &&
				(ocrCharEpc.getBounds().getWidth() < minHeight * 1.3) &&
				((ocrCharRoutBegin.getBounds().getLeft() - ocrCharEpc.getBounds().getRight() < minHeight / 2) ||
				  (ocrCharRoutBegin.getBounds().getLeft() - ocrCharEpc.getBounds().getRight() < ocrCharEpc.getBounds().getHeight() * 1.5)))
			{
				epcIndex = routingIndexBegin - 1;
			}
		}
		
		// The substring for the check number can escape from the main substring
		// during MICR recognition, So its field position is calculated relative 
		// to the field of the account number and the field of the amount.
		if ((amountIndexBegin != amountIndexEnd) && 
			(accountIndexBegin != accountIndexEnd) && 
			(amountIndexBegin - accountIndexEnd > 0)) // Check # or Additional Data
		{
			// The check number range is inclusive and holds no symbols, unlike the other fields,
			// whose bounding symbols are excluded.
			checkNumberIndexBegin = accountIndexEnd + 1;
			checkNumberIndexEnd = amountIndexBegin - 1;
		}
		else if ((amountIndexBegin == amountIndexEnd) && 
				 (accountIndexBegin != accountIndexEnd) && 
				 (charCount - 1 - accountIndexEnd > 0)) // Check # or Additional Data
		{
			// With no amount field, the check number runs to the end of the line.
			checkNumberIndexBegin = accountIndexEnd + 1;
			checkNumberIndexEnd = charCount - 1;
		}
		
	   /* Cut the check number field before the first gap between characters
		   that is wider than the average character height times a factor.
		   Only the check number field is processed this way. */
		 
		if (checkNumberIndexBegin != checkNumberIndexEnd) 
		{
		   double heightAvg = 0.0;
		   for (int i = checkNumberIndexBegin; i <= checkNumberIndexEnd; i++)
		   {
			   heightAvg += zoneCharacters.get(i).getBounds().getHeight();
		   }
		   
		   heightAvg = heightAvg / (checkNumberIndexEnd - checkNumberIndexBegin + 1);
		   // Gaps are measured against the average character height times 1.15. For heights 20, 22
		   // and 24, a gap counts as wide above 25.3.
		   heightAvg *= 1.15; // tolerance factor
		   
		   // The loop scans from the end downward and overwrites each time, so the last write is
		   // the earliest wide gap. The field therefore ends before the first gap.
		   for (int i = checkNumberIndexEnd; i > checkNumberIndexBegin; i--)
		   {
			   if (zoneCharacters.get(i).getBounds().getLeft() - zoneCharacters.get(i - 1).getBounds().getRight() > heightAvg)
			   {
				   checkNumberIndexEnd = i - 1;
			   }
		   }
		}
		
	   // Output of MICR data
	   if (accountIndexBegin != accountIndexEnd)
	   {
		   // The bounding symbols at Begin and End are skipped. Dash symbols are written as '-'.
		   for (int i = accountIndexBegin + 1; i <= accountIndexEnd - 1; i++)
		   {
			   if (zoneCharacters.get(i).getCode() == codeDash)
			   {
				   data.setAccount(data.getAccount() + "-");
			   }
			   else
			   {
				   data.setAccount(data.getAccount() + zoneCharacters.get(i).getCode());
			   }
		   }
	   }
	   
	   if (amountIndexBegin != amountIndexEnd)
	   {
		   for (int i = amountIndexBegin + 1; i <= amountIndexEnd - 1; i++)
		   {
			   if (zoneCharacters.get(i).getCode() == codeDash)
			   {
				   data.setAmount(data.getAmount() + "-");
			   }
			   else
			   {
				   data.setAmount(data.getAmount() + zoneCharacters.get(i).getCode());
			   }
		   }
	   }
	   
	   if (auxiliaryIndexBegin != auxiliaryIndexEnd)
	   {
		   for (int i = auxiliaryIndexBegin + 1; i <= auxiliaryIndexEnd - 1; i++)
		   {
			   if (zoneCharacters.get(i).getCode() == codeDash)
			   {
				   data.setAuxiliary(data.getAuxiliary() + "-");
			   }	
			   else
			   {
				   data.setAuxiliary(data.getAuxiliary() + zoneCharacters.get(i).getCode());
			   }
		   }
	   }
	   
	   if (checkNumberIndexBegin != 0)
	   {
		   for (int i = checkNumberIndexBegin; i <= checkNumberIndexEnd; i++)
		   {
			   if (zoneCharacters.get(i).getCode() == codeDash)
			   {
				   data.setCheckNumber(data.getCheckNumber() + "-");
			   }
			   else
			   {
				   data.setCheckNumber(data.getCheckNumber() + zoneCharacters.get(i).getCode());
			   }
		   }
	   }
		  
	   // The EPC is a single character, not a range.
	   if (epcIndex != -1)
	   {
		   if (zoneCharacters.get(epcIndex).getCode() == codeDash)
		   {
			   data.setEpc('-');
		   }
		   else
		   {
			   data.setEpc(zoneCharacters.get(epcIndex).getCode());
		   }
	   }
	   
	   if (routingIndexBegin != routingIndexEnd)
	   {
		   for (int i = routingIndexBegin + 1; i <= routingIndexEnd - 1; i++)
		   {
			   if (zoneCharacters.get(i).getCode() == codeDash)
			   {
				   data.setRouting(data.getRouting() + "-");
			   }
			   else
			   {
				   data.setRouting(data.getRouting() + zoneCharacters.get(i).getCode());
			   }
		   }
	   }
		
		return data;
	}	
}
