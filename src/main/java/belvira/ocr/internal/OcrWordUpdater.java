/*
 * Redacts the OCR characters of a page whose bounds overlap any of the given rectangles by more
 * than a percentage in both width and height. The public entry returns false for null bounds and
 * turns a zero percentage into 50. It then either replaces each hit character's code in place or
 * removes hit characters zone by zone. Removal rebuilds a zone only when at least one character in
 * it was hit. It also merges the position flags of the dropped characters into the previous kept
 * character. Both paths return whether any character changed.
 */
package belvira.ocr.internal;

import java.util.ArrayList;
import java.util.Iterator;

import belvira.LeadRect;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterPosition;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrZoneCharacters;

public class OcrWordUpdater
{
	public static boolean replaceIntersectedCharacters(OcrPageCharacters pageCharacters, Iterable<LeadRect> bounds, char replaceCharacter, int intersectionPercentage)
	{
		if (bounds == null)
			return false;

		int intersectionPercentageToUse = intersectionPercentage;
		if (intersectionPercentageToUse == 0)
			intersectionPercentageToUse = 50;

		// A null replacement character means the intersected characters are removed
		if (replaceCharacter != 0)
			return replaceIntersected(pageCharacters, bounds, replaceCharacter, intersectionPercentageToUse);

		return removeIntersected(pageCharacters, bounds, intersectionPercentageToUse);
	}

	// True when the intersection covers more than the given percentage of the target in both directions
	private static boolean intersectsWith(LeadRect target, LeadRect redaction, int intersectionPercentage)
	{
		// The test is strict on both axes, so a 10x20 target with a 6x15 overlap gives 60% and
		// 75%. That passes at 50, but fails at 60 because 60 is not above 60.
		LeadRect intersection = LeadRect.intersect(target, redaction);
		if (intersection.isEmpty())
			return false;

		// An overlap with no width or height is never counted, even when the intersection is not
		// reported empty.
		if ((intersection.getWidth() > 0 && intersection.getHeight() > 0))
		{
			double intersectionRatioX = ((double) intersection.getWidth() / target.getWidth()) * 100;
			double intersectionRatioY = ((double) intersection.getHeight() / target.getHeight()) * 100;

			if (intersectionRatioX <= intersectionPercentage || intersectionRatioY <= intersectionPercentage)
				return false;
		}
		else
			return false;

		return true;
	}

	private static boolean removeIntersected(OcrPageCharacters pageCharacters, Iterable<LeadRect> bounds, int intersectionPercentage)
	{
		boolean isUpdated = false;
		for (int i = 0; i < pageCharacters.size(); i++)
		{
			OcrZoneCharacters zoneCharacters = pageCharacters.get(i);

			ArrayList<OcrCharacter> keptCharacters = new ArrayList<OcrCharacter>();
			int count = zoneCharacters.size();

			// Holds no character data, only the OR of the position flags of the characters removed
			// since the last kept one.
			OcrCharacter saveCharacter = new OcrCharacter();

			// Index of the last kept character in keptCharacters; -1 while nothing has been kept
			// yet, and then the flags go nowhere before it.
			int newIndex = -1;
			boolean isZoneUpdated = false;
			for (int j = 0; j < count; j++)
			{
				OcrCharacter character = zoneCharacters.get(j);

				// Whitespace is dropped too, but only in a zone that also has an intersected
				// character, since only such zones are rebuilt.
				boolean remove = Character.isWhitespace(character.getCode());
				if (!remove)
				{
					LeadRect characterBounds = character.getBounds();

					Iterator<LeadRect> iterator = bounds.iterator();
					while (iterator.hasNext())
					{
						LeadRect bound = iterator.next();
						boolean redactThis = intersectsWith(characterBounds, bound, intersectionPercentage);
						if (redactThis)
						{
							remove = true;
							isZoneUpdated = true;

							break;
						}
					}
				}

				// Flags keep accumulating across a run of removed characters until the next kept
				// character.
				if (remove)
					saveCharacter.setPosition(saveCharacter.getPosition() | character.getPosition());
				else
				{
					// Carry the position flags of the removed characters over to the last kept character
					if (saveCharacter.getPosition() != OcrCharacterPosition.NONE.getValue())
					{
						if (newIndex != -1)
						{
							OcrCharacter lastKeptCharacter = keptCharacters.get(newIndex);
							lastKeptCharacter.setPosition(lastKeptCharacter.getPosition() | saveCharacter.getPosition());
							keptCharacters.set(newIndex, lastKeptCharacter);
						}

						// The kept character that follows removed flagged characters loses its
						// leading spaces.
						if (character.getLeadingSpaces() > 0)
						{
							character.setLeadingSpaces(0);
						}

						// Resetting here keeps flags from one removed run out of a later run.
						saveCharacter.setPosition(OcrCharacterPosition.NONE.getValue());
					}

					keptCharacters.add(character);
					newIndex++;

				}
			}

			// Flags gathered from removed characters at the end of a zone have no following kept
			// character and are discarded.
			if (isZoneUpdated)
			{
				// The zone is cleared and refilled rather than replaced, so callers holding this
				// zone object see the new contents.
				zoneCharacters.clear();

				for (OcrCharacter character : keptCharacters)
				{
					zoneCharacters.add(character);
				}

				isUpdated = true;
			}
		}

		return isUpdated;
	}

	private static boolean replaceIntersected(OcrPageCharacters pageCharacters, Iterable<LeadRect> bounds, char replaceCharacter, int intersectionPercentage)
	{
		boolean isUpdated = false;
		// Character count and order stay the same here; only the code of each hit character
		// changes.
		for (OcrZoneCharacters zoneCharacters : pageCharacters)
		{
			int characterCount = zoneCharacters.size();
			for (int i = 0; i < characterCount; i++)
			{
				OcrCharacter character = zoneCharacters.get(i);

				LeadRect characterBounds = character.getBounds();
				for (LeadRect bound : bounds)
				{
					boolean redactThis = intersectsWith(characterBounds, bound, intersectionPercentage);
					if (redactThis)
					{
						character.setCode(replaceCharacter);

						zoneCharacters.set(i, character);
						isUpdated = true;

						// The first matching rectangle is enough, so later ones are not tested.
						break;
					}
				}
			}
		}

		return isUpdated;
	}
}
