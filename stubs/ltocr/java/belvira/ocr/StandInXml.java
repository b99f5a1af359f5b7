package belvira.ocr;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.internal.RasterStreamRedirects;

/**
 * STAND-IN part of the native OCR engine (stubs/ltocr): saving and loading a page's zones as an
 * XML zones file (a page element per page number, a zone element per zone), saving a recognized
 * page as XML (its zones, lines and words, optionally characters) and as SVG. Files are opened
 * through RasterStreamRedirects, so the name "Stream" reaches a redirected stream.
 */
final class StandInXml {
	private StandInXml() {
	}

	private static final int LINE_END = L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfLine.getValue()
			| L_OcrCharacterPositions.L_OcrCharacterPositions_EndOfZone.getValue();

	// ------------------------------------------------------------------ zones file

	/**
	 * Saves the page's zones as page number pageNumber of the zones file; the other pages of an
	 * existing zones file are kept.
	 */
	static int OcrPageSaveZonesFile(long pageHandle, String fileName, int pageNumber, LTOcrWriteXmlOptions pWriteXmlOptions) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null || fileName == null || pageNumber < 1) {
			return LtocrStandIn.INVALID;
		}
		try {
			Document document;
			File file = new File(fileName);
			if (file.isFile() && file.length() > 0) {
				document = parse(fileName);
				if (!"zones".equals(document.getDocumentElement().getTagName())) {
					return L_ERROR.ERROR_FILE_FORMAT.getValue();
				}
			} else {
				document = newDocument();
				document.appendChild(document.createElement("zones"));
			}
			Element root = document.getDocumentElement();
			Element old = zonesPage(root, pageNumber);
			Element next = null;
			for (Element other : children(root, "page")) {
				if (next == null && intAttribute(other, "number") > pageNumber) {
					next = other;
				}
			}
			Element pageElement = document.createElement("page");
			pageElement.setAttribute("number", Integer.toString(pageNumber));
			for (LtocrStandIn.Zone zone : page.zones) {
				pageElement.appendChild(zoneElement(document, zone.zone));
			}
			if (old != null) {
				root.replaceChild(pageElement, old);
			} else {
				root.insertBefore(pageElement, next);
			}
			return write(document, fileName, pWriteXmlOptions);
		} catch (SAXException | NumberFormatException e) {
			return L_ERROR.ERROR_FILE_FORMAT.getValue();
		} catch (IOException e) {
			return L_ERROR.ERROR_FILE_READ.getValue();
		}
	}

	/**
	 * Replaces the page's zones with those of page number pageNumber of the zones file.
	 */
	static int OcrPageLoadZonesFile(long pageHandle, String fileName, int pageNumber) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null || fileName == null || pageNumber < 1) {
			return LtocrStandIn.INVALID;
		}
		if (!new File(fileName).isFile()) {
			return L_ERROR.ERROR_FILE_OPEN.getValue();
		}
		ArrayList<LTOcrZone> zones = new ArrayList<>();
		try {
			Element root = parse(fileName).getDocumentElement();
			Element pageElement = "zones".equals(root.getTagName()) ? zonesPage(root, pageNumber) : null;
			if (pageElement == null) {
				return "zones".equals(root.getTagName()) ? LtocrStandIn.INVALID : L_ERROR.ERROR_FILE_FORMAT.getValue();
			}
			for (Element element : children(pageElement, "zone")) {
				zones.add(readZone(element));
			}
		} catch (SAXException | NumberFormatException e) {
			return L_ERROR.ERROR_FILE_FORMAT.getValue();
		} catch (IOException e) {
			return L_ERROR.ERROR_FILE_READ.getValue();
		}
		int ret = LtocrStandIn.OcrPageClearZones(pageHandle);
		for (int i = 0; i < zones.size() && ret == LtocrStandIn.SUCCESS; i++) {
			ret = LtocrStandIn.OcrPageAddZone(pageHandle, zones.get(i));
		}
		return ret;
	}

	private static Element zonesPage(Element root, int pageNumber) {
		for (Element element : children(root, "page")) {
			if (intAttribute(element, "number") == pageNumber) {
				return element;
			}
		}
		return null;
	}

	private static Element zoneElement(Document document, LTOcrZone zone) {
		Element element = document.createElement("zone");
		element.setAttribute("id", Integer.toString(zone._Id));
		element.setAttribute("name", zone._Name != null ? zone._Name : "");
		setBounds(element, zone._Bounds.getLeft(), zone._Bounds.getTop(), zone._Bounds.getRight(), zone._Bounds.getBottom());
		element.setAttribute("type", Integer.toString(zone._ZoneType));
		element.setAttribute("characterFilters", Integer.toString(zone._CharacterFilters));
		element.setAttribute("language", Integer.toString(zone._Language));
		element.setAttribute("engineZone", Boolean.toString(zone._IsEngineZone));
		element.setAttribute("foreColor", Integer.toString(zone._ForeColor));
		element.setAttribute("backColor", Integer.toString(zone._BackColor));
		element.setAttribute("viewPerspective", Integer.toString(zone._ViewPerspective));
		element.setAttribute("textDirection", Integer.toString(zone._TextDirection));
		element.setAttribute("textStyle", Integer.toString(zone._TextStyle));
		element.setAttribute("fontRatio", Double.toString(zone._FontRatio));
		return element;
	}

	private static LTOcrZone readZone(Element element) {
		LTOcrZone zone = new LTOcrZone();
		zone._Id = intAttribute(element, "id");
		zone._Name = element.getAttribute("name");
		zone._Bounds = LeadRect.fromLTRB(intAttribute(element, "left"), intAttribute(element, "top"), intAttribute(element, "right"),
				intAttribute(element, "bottom"));
		zone._ZoneType = intAttribute(element, "type");
		zone._CharacterFilters = intAttribute(element, "characterFilters");
		zone._Language = intAttribute(element, "language");
		zone._IsEngineZone = Boolean.parseBoolean(element.getAttribute("engineZone"));
		zone._ForeColor = intAttribute(element, "foreColor");
		zone._BackColor = intAttribute(element, "backColor");
		zone._ViewPerspective = intAttribute(element, "viewPerspective");
		zone._TextDirection = intAttribute(element, "textDirection");
		zone._TextStyle = intAttribute(element, "textStyle");
		zone._FontRatio = Double.parseDouble(element.getAttribute("fontRatio"));
		return zone;
	}

	// ------------------------------------------------------------------ page XML

	/**
	 * Saves the recognized page as page number pageNumber: its size and resolution, and per zone
	 * its lines and words with their bounds. Output flag 1 or 2 adds each word's characters (code
	 * and bounds), flag 2 also their confidence, font size, positions, certainty and language.
	 */
	static int OcrPageSaveXml(long pageHandle, String fileName, int pageNumber, LTOcrWriteXmlOptions pWriteXmlOptions, int outputOptions) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null || fileName == null || pageNumber < 1) {
			return LtocrStandIn.INVALID;
		}
		if (!page.recognized) {
			return DefineConstants.ERROR_OCR_ERROR;
		}
		LTOcrPageCharacters characters = new LTOcrPageCharacters();
		int ret = LtocrStandIn.OcrPageGetRecognizedCharacters(pageHandle, characters);
		if (ret != LtocrStandIn.SUCCESS) {
			return ret;
		}
		Document document = newDocument();
		Element pageElement = document.createElement("page");
		document.appendChild(pageElement);
		pageElement.setAttribute("number", Integer.toString(pageNumber));
		pageElement.setAttribute("width", Integer.toString(page.image().getWidth()));
		pageElement.setAttribute("height", Integer.toString(page.image().getHeight()));
		pageElement.setAttribute("dpiX", Integer.toString(page.bitmap().xResolution));
		pageElement.setAttribute("dpiY", Integer.toString(page.bitmap().yResolution));
		for (int zone = 0; zone < page.zones.size(); zone++) {
			Element zoneElement = zoneElement(document, page.zones.get(zone).zone);
			pageElement.appendChild(zoneElement);
			Element line = null;
			for (LTOcrWord word : zoneWords(characters, zone)) {
				if (line == null) {
					line = document.createElement("line");
					zoneElement.appendChild(line);
					setBounds(line, word._Bounds_left, word._Bounds_top, word._Bounds_right, word._Bounds_bottom);
				}
				setBounds(line, Math.min(intAttribute(line, "left"), word._Bounds_left), Math.min(intAttribute(line, "top"), word._Bounds_top),
						Math.max(intAttribute(line, "right"), word._Bounds_right), Math.max(intAttribute(line, "bottom"), word._Bounds_bottom));
				Element wordElement = document.createElement("word");
				line.appendChild(wordElement);
				wordElement.setAttribute("value", word._Value);
				setBounds(wordElement, word._Bounds_left, word._Bounds_top, word._Bounds_right, word._Bounds_bottom);
				for (int i = word._FirstCharacterIndex; i <= word._LastCharacterIndex && (outputOptions & (DefineConstants.L_OcrXmlOutputOptions_Characters | DefineConstants.L_OcrXmlOutputOptions_CharacterAttributes)) != 0; i++) {
					wordElement.appendChild(characterElement(document, characters.getZoneChars(zone).getChar(i), (outputOptions & DefineConstants.L_OcrXmlOutputOptions_CharacterAttributes) != 0));
				}
				if ((characters.getZoneChars(zone).getChar(word._LastCharacterIndex)._Positions & LINE_END) != 0) {
					line = null;
				}
			}
		}
		return write(document, fileName, pWriteXmlOptions);
	}

	private static Element characterElement(Document document, LTOcrCharacter character, boolean attributes) {
		Element element = document.createElement("character");
		element.setAttribute("code", Integer.toString(character._Code));
		element.setAttribute("value", new String(Character.toChars(character._Code)));
		setBounds(element, character._Bounds_left, character._Bounds_top, character._Bounds_right, character._Bounds_bottom);
		if (attributes) {
			element.setAttribute("confidence", Integer.toString(character._Confidence));
			element.setAttribute("fontSize", Float.toString(character._FontSize));
			element.setAttribute("positions", Integer.toString(character._Positions));
			element.setAttribute("wordIsCertain", Boolean.toString(character._WordIsCertain));
			element.setAttribute("language", Integer.toString(character._Language));
		}
		return element;
	}

	/**
	 * The words of one zone of the recognized characters.
	 */
	private static ArrayList<LTOcrWord> zoneWords(LTOcrPageCharacters characters, int zone) {
		ArrayList<LTOcrWord> list = new ArrayList<>();
		LTOcrWords words = new LTOcrWords();
		if (zone < characters._ZoneCharacterCount && LtocrStandIn.OcrPageGetZoneWords(characters, zone, words) == LtocrStandIn.SUCCESS) {
			for (int i = 0; i < words._WordCount; i++) {
				list.add(words.getWord(i));
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ SVG

	/**
	 * Saves the recognized page as an SVG of the image's size: a text element per word at its
	 * left and base line, as high as the word.
	 */
	static int OcrPageSaveSvg(long pageHandle, String fileName) {
		LtocrStandIn.Page page = LtocrStandIn.page(pageHandle);
		if (page == null || fileName == null) {
			return LtocrStandIn.INVALID;
		}
		if (!page.recognized) {
			return DefineConstants.ERROR_OCR_ERROR;
		}
		LTOcrPageCharacters characters = new LTOcrPageCharacters();
		int ret = LtocrStandIn.OcrPageGetRecognizedCharacters(pageHandle, characters);
		if (ret != LtocrStandIn.SUCCESS) {
			return ret;
		}
		int width = page.image().getWidth();
		int height = page.image().getHeight();
		try (OutputStream output = RasterStreamRedirects.openOutput(fileName)) {
			Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			writer.write(String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\" viewBox=\"0 0 %d %d\">%n", width, height,
					width, height));
			for (int zone = 0; zone < characters._ZoneCharacterCount; zone++) {
				for (LTOcrWord word : zoneWords(characters, zone)) {
					writer.write(String.format("<text x=\"%d\" y=\"%d\" font-size=\"%d\">%s</text>%n", word._Bounds_left, word._ActualBaseStartPoint_y,
							Math.max(1, word._Bounds_bottom - word._Bounds_top), escape(word._Value)));
				}
			}
			writer.write("</svg>\n");
			writer.flush();
			return LtocrStandIn.SUCCESS;
		} catch (IOException | RuntimeException e) {
			return L_ERROR.ERROR_FILE_WRITE.getValue();
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ------------------------------------------------------------------ XML utilities

	private static Document newDocument() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Document parse(String fileName) throws IOException, SAXException {
		try (InputStream input = RasterStreamRedirects.openInput(fileName)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static ArrayList<Element> children(Element parent, String name) {
		ArrayList<Element> list = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(((Element) node).getTagName())) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static int intAttribute(Element element, String name) {
		return Integer.parseInt(element.getAttribute(name));
	}

	private static void setBounds(Element element, int left, int top, int right, int bottom) {
		element.setAttribute("left", Integer.toString(left));
		element.setAttribute("top", Integer.toString(top));
		element.setAttribute("right", Integer.toString(right));
		element.setAttribute("bottom", Integer.toString(bottom));
	}

	/**
	 * Writes the document in the options' encoding (UTF-8 or UTF-16), indented with their indent
	 * when formatted; no options means UTF-8 indented by two spaces.
	 */
	private static int write(Document document, String fileName, LTOcrWriteXmlOptions options) {
		String encoding = options != null && options._Encoding == L_OcrXmlEncoding.L_OcrXmlEncoding_UTF16.getValue() ? "UTF-16" : "UTF-8";
		String indent = options == null || options._Formatted == 1 ? (options != null && options._Indent != null ? options._Indent : "  ") : null;
		try (OutputStream output = RasterStreamRedirects.openOutput(fileName)) {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(output, encoding);
			writer.writeStartDocument(encoding, "1.0");
			writeElement(writer, document.getDocumentElement(), indent, 0);
			if (indent != null) {
				writer.writeCharacters("\n");
			}
			writer.writeEndDocument();
			writer.close();
			return LtocrStandIn.SUCCESS;
		} catch (IOException | XMLStreamException | RuntimeException e) {
			return L_ERROR.ERROR_FILE_WRITE.getValue();
		}
	}

	private static void writeElement(XMLStreamWriter writer, Element element, String indent, int depth) throws XMLStreamException {
		if (indent != null) {
			writer.writeCharacters("\n" + indent.repeat(depth));
		}
		ArrayList<Element> children = new ArrayList<>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		if (children.isEmpty()) {
			writer.writeEmptyElement(element.getTagName());
		} else {
			writer.writeStartElement(element.getTagName());
		}
		for (int i = 0; i < element.getAttributes().getLength(); i++) {
			Node attribute = element.getAttributes().item(i);
			writer.writeAttribute(attribute.getNodeName(), attribute.getNodeValue());
		}
		for (Element child : children) {
			writeElement(writer, child, indent, depth + 1);
		}
		if (!children.isEmpty()) {
			if (indent != null) {
				writer.writeCharacters("\n" + indent.repeat(depth));
			}
			writer.writeEndElement();
		}
	}
}
