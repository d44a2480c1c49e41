/* Stand-in for the validator framework (package dec), which is not part of this project: the base
   that each ValidatorImpl extends. It parses a declaration with SAX, checks its tags against the
   validator's tag and precedence tables, reads the attributes for the validator and collects the
   error lines that the host reads. */
package dec;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DECValidatorRoot {
   /** 1 asks for luna and an only; the validator sets 2 once they are read, and parsing stops. */
   public int _extractValuesFlag;
   public boolean _writeDB;
   /** The number read by the last nextAttributeInInterval or nextAttributeAsCif. */
   public long _integerValue;
   /** Whether the last attribute read passed its checks. */
   public boolean _attributeOK;

   private static final String CIF_KEY = "753217532";

   private DECTag[] _tags;
   private final Set<Long> _steps = new HashSet<>();
   private String _namespace;
   private Object _params;
   private final List<String> _errors = new ArrayList<>();
   private String _element;
   private Attributes _attributes;
   private Set<String> _knownAttributes;
   private Set<String> _readAttributes;
   private int _previousId;
   private boolean _previousEnd;

   protected void init(DECTag[] tags, long[] precedence, String namespace) {
      _tags = tags;
      for (long step : precedence)
         _steps.add(step);
      _namespace = namespace;
   }

   /** One allowed step: tag a, at its start or end, right after the start or end of tag b. */
   private static long step(boolean end, int a, boolean previousEnd, int b) {
      return (a + 1L) << 32 | (b + 1L) << 2 | (end ? 2 : 0) | (previousEnd ? 1 : 0);
   }
   protected static long start(int id) { return step(false, id, false, -1); }
   protected static long startStart(int a, int b) { return step(false, a, false, b); }
   protected static long startEnd(int a, int b) { return step(false, a, true, b); }
   protected static long endEnd(int a, int b) { return step(true, a, true, b); }
   protected static long endStart(int a, int b) { return step(true, a, false, b); }

   public abstract void initializareDocument();
   public abstract void finalizareDocument(Info info);
   protected abstract DECDbAccessRoot getDbAccess();
   public abstract int validareStartTag(int tag);
   public abstract int validareEndTag(int tag);
   public abstract void endDeclaratie(int err);

   /**
    * Checks one declaration and fills info. With _writeDB set, the validator also loads it through
    * connection. Returns the error lines.
    */
   public List<String> validate(String fileName, Object params, Connection connection, Info info) {
      _params = params;
      _errors.clear();
      _previousId = -1;
      _previousEnd = false;
      initializareDocument();
      if (_writeDB) {
         String message = getDbAccess().connectDB(connection);
         if (message != null)
            LogTrace.log(message, 2);
      }
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         factory.setNamespaceAware(true);
         factory.newSAXParser().parse(new File(fileName), new Handler());
      }
      catch (StopParsing stop) {
      }
      catch (Exception e) {
         addError(1, "XML", "fisier XML incorect", e.getMessage());
      }
      finalizareDocument(info);
      if (_writeDB)
         endDeclaratie(_errors.size());
      return new ArrayList<>(_errors);
   }

   private static class StopParsing extends SAXException {
   }

   private class Handler extends DefaultHandler {
      public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
         int id = event(uri, localName, false);
         if (id < 0)
            return;
         _element = localName;
         _attributes = attributes;
         validareStartTag(id);
         if (_extractValuesFlag == 2)
            throw new StopParsing();
      }

      public void endElement(String uri, String localName, String qName) {
         int id = event(uri, localName, true);
         if (id >= 0)
            validareEndTag(id);
      }
   }

   /** The id of the element, after checking its namespace and its step; -1 for an unknown one. */
   private int event(String uri, String name, boolean end) {
      int id = -1;
      for (DECTag tag : _tags)
         if (tag._name.equals(name))
            id = tag._id;
      if (id < 0) {
         if (!end)
            addError(1, "XML", "element necunoscut", name);
         return id;
      }
      if (!_namespace.equals(uri))
         addError(1, "XML", "namespace eronat", name + ": " + uri);
      if (!_steps.contains(step(end, id, _previousEnd, _previousId)))
         addError(1, "XML", "succesiune de elemente nepermisa", (end ? "</" : "<") + name + ">");
      _previousId = id;
      _previousEnd = end;
      return id;
   }

   public Object getParams() {
      return _params;
   }

   /** list: the attribute names of this tag from an earlier pass, or null. */
   @SuppressWarnings("unchecked")
   public void initializeAtribList(Object list) {
      _knownAttributes = (Set<String>) list;
      _readAttributes = new HashSet<>();
   }

   public Object finalizeAttribCheck() {
      Set<String> known = _knownAttributes != null ? _knownAttributes : _readAttributes;
      for (int i = 0; i < _attributes.getLength(); i++)
         if (_attributes.getURI(i).isEmpty() && !known.contains(_attributes.getLocalName(i)))
            addError(1, "ATR", "atribut necunoscut", _element + "." + _attributes.getLocalName(i));
      return _knownAttributes != null ? null : _readAttributes;
   }

   private String value(String name, int mandatory) {
      _readAttributes.add(name);
      String value = _attributes.getValue(name);
      _attributeOK = value != null || mandatory != 1;
      if (!_attributeOK)
         addError(1, "ATR", "atribut obligatoriu lipsa", _element + "." + name);
      return value;
   }

   private void fail(String name, String message, String value) {
      _attributeOK = false;
      addError(1, "ATR", message, _element + "." + name + "=" + value);
   }

   public String nextAttribute(String name, int maxLength, int type, int mandatory) {
      String value = value(name, mandatory);
      if (value != null && value.length() > maxLength)
         fail(name, "valoare mai lunga de " + maxLength + " caractere", value);
      return value;
   }

   public String nextAttributeInInterval(long min, long max, String name, int decimals, int type,
         int mandatory) {
      String value = value(name, mandatory);
      _integerValue = 0;
      if (value == null)
         return null;
      try {
         _integerValue = Long.parseLong(value);
      }
      catch (NumberFormatException e) {
         fail(name, "valoarea nu este numar intreg", value);
         return value;
      }
      if (_integerValue < min || _integerValue > max)
         fail(name, "valoare in afara intervalului [" + min + ", " + max + "]", value);
      return value;
   }

   /** A fiscal code: up to 10 digits, the last one the check digit by the key 753217532. */
   public String nextAttributeAsCif(String name, int mandatory) {
      String value = value(name, mandatory);
      _integerValue = 0;
      if (value == null)
         return null;
      if (!value.matches("[0-9]{2,10}")) {
         fail(name, "cod fiscal invalid", value);
         return value;
      }
      _integerValue = Long.parseLong(value);
      long sum = 0, body = _integerValue / 10;
      for (int i = 8; i >= 0; i--, body /= 10)
         sum += body % 10 * (CIF_KEY.charAt(i) - '0');
      if (sum * 10 % 11 % 10 != _integerValue % 10)
         fail(name, "cod fiscal invalid", value);
      return value;
   }

   public void addError(int severity, String code, String message, String detail) {
      _errors.add(code + ": " + message.trim() + " | " + detail);
   }

   /** The template with values[i] in place of each @i@. */
   public String fillParams(String template, Object[] values) {
      for (int i = 0; i < values.length; i++)
         template = template.replace("@" + i + "@", String.valueOf(values[i]));
      return template;
   }

   public String adjustString(String s) {
      return s == null ? "" : s.trim();
   }
}
