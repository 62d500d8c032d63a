/*
 * Downloads an RSS document from a URL and parses it with SAX inside the constructor, collecting
 * one RssItem per item element into a list read through getItems. startElement tracks which of
 * image, channel and item is open, creates and stores new items, and starts a fresh text buffer;
 * characters appends to that buffer; endElement copies the buffer into the matching field of the
 * current item and clears it. Errors are printed and swallowed, so a failed parse leaves whatever
 * items were gathered before it.
 */
package modules;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RssParser extends DefaultHandler {
    // ===========================================================
    // Fields
    // ===========================================================

    private boolean inChannel;
    private boolean inItem;
    private boolean inImage;
    /**
     * Raw list of RssItem objects in document order; getItems returns this same list, not a copy.
     */
    private ArrayList items = new ArrayList();

    private RssItem currentItem;

    /**
     * Text gathered since the last start tag; set to null once a field is stored, so later
     * characters calls are dropped until the next start tag.
     */
    private StringBuilder text;

    private ParentRef itemsHandler = new ParentRef(this);

    // ===========================================================
    // Constructors
    // ===========================================================

    public RssParser(String url) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser fill localName, which every tag comparison
            // below relies on.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader xr = parser.getXMLReader();

            // Do not resolve external entities of the remote document
            try {
                // If the reader does not support these features, the SAXException is ignored and
                // parsing goes on with the reader's defaults.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }

            URL sourceUrl = new URL(url);
            xr.setContentHandler(this);
            InputStream stream = sourceUrl.openStream();
            // openStream and parse block the calling thread on network reads, and the handler
            // methods below all run before the constructor returns.
            xr.parse(new InputSource(stream));
            stream.close();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public ArrayList getItems() {
        return this.items;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Characters that arrive after endElement has cleared the buffer are ignored.
        if (this.text == null)
            return;

        this.text.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        // Nothing to do
    }

    /** Gets be called on the following structure: <tag>characters</tag> */
    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("image")) {
            this.inImage = false;
        }

        if (localName.equalsIgnoreCase("channel")) {
            this.inChannel = false;
        }

        if (localName.equalsIgnoreCase("item")) {
            this.inItem = false;
        }

        // Field tags only count inside an item, so channel-level title, link and description are
        // not stored. inItem is cleared above first, so the closing item tag itself never reaches
        // this block.
        if (this.inItem) {
            if (localName.equalsIgnoreCase("title")) {
                // Returning here skips the other checks, which does not matter because a tag can
                // match only one of these names.
                if (this.text == null)
                    return;
                // Example: <item><title>News</title> leaves "News" in the buffer, which is stored
                // here before the buffer is set to null.
                this.currentItem.title= this.text.toString();
                this.text = null;
            }

            if (localName.equalsIgnoreCase("description")) {
                if (this.text == null)
                    return;

                // Nested markup loses text: for <description>a<b>x</b>c</description> the start of
                // b resets the buffer, so "xc" is stored, not "axc".
                this.currentItem.description = this.text.toString();
                this.text = null;
            }

            if (localName.equalsIgnoreCase("link")) {
                if (this.text == null)
                    return;

                this.currentItem.link = this.text.toString();
                this.text = null;
            }

            if (localName.equalsIgnoreCase("author")) {
                if (this.text == null)
                    return;

                this.currentItem.author= this.text.toString();
                this.text = null;
            }

            if (localName.equalsIgnoreCase("pubDate")) {
                if (this.text == null)
                    return;

                        this.currentItem.pubDate= this.text.toString();
                this.text = null;
            }

            if (localName.equalsIgnoreCase("category")) {
                if (this.text == null)
                    return;

                this.currentItem.category = this.text.toString();
                this.text = null;
            }
        }
    }

    @Override
    public void startDocument() throws SAXException {
        // Nothing to do
    }

    /** Gets be called on opening tags like: <tag> Can provide attribute(s), when xml was like: <tag attribute="attributeValue">*/
    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
        if (localName.equalsIgnoreCase("image")) {
            this.inImage = true;
        }

        if (localName.equalsIgnoreCase("channel")) {
            this.inChannel = true;
        }

        // The new item is added to the list at once, so an item that lacks some tags stays in the
        // list with those fields unset.
        if (localName.equalsIgnoreCase("item")) {
            this.currentItem = new RssItem(this);
            this.items.add(this.currentItem);
            this.inItem = true;
        }

        // Every start tag, not only the field tags, begins a new buffer and drops any text
        // gathered before it.
        this.text = new StringBuilder();
    }

}
