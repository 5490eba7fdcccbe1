/*
 * Checks the dictionary loader and the translator against the same resource files the program
 * loads. One dictionary is built once and shared by all tests, while each test gets its own
 * translator. The translation options are static, so each test ends by setting both back to true
 * and resetting its translator.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * Tests of the dictionary and translation rules, on the resources that MainWindow.main loads.
 */
public class TranslatorTest
{
	private static final Dictionnary DICTIONNARY=new Dictionnary(new String[]{"/Lexicon.txt","/Addendum.txt"});
	private final Translator m_translator=new Translator(DICTIONNARY);

	@After
	public void restoreOptions()
	{
		Translator.setOption("CLOSED_E",Boolean.TRUE);
		Translator.setOption("SKIP_INITIAL_H",Boolean.TRUE);
		m_translator.reset();
	}

	@Test
	public void addendumReplacesOnHigherFrequencyAndAddsOtherPhonetics()
	{
		Word[] a=DICTIONNARY.findWords("a");
		assertEquals(1,a.length);
		// Only one entry remains for "a", the one with this frequency; "Y" keeps two entries, one
		// for each phonetic form, with "i" first.
		assertEquals(17260.7,a[0].getFrequency(),0);
		Word[] y=DICTIONNARY.findWords("Y");
		assertEquals(2,y.length);
		assertEquals("i",y[0].getPhonetics());
		assertEquals("igREk",y[1].getPhonetics());
	}

	@Test
	public void equalOrLowerFrequencyKeepsWordAndBadLinesAreSkipped()
	{
		PrintStream err=System.err;
		ByteArrayOutputStream captured=new ByteArrayOutputStream();
		// The loader reports rejected lines on System.err, which is swapped only while this
		// dictionary is built and is restored in finally even if construction throws.
		System.setErr(new PrintStream(captured,true));
		Dictionnary d;
		try
		{
			d=new Dictionnary(new String[]{"/Lines.txt"});
		}
		finally
		{
			System.setErr(err);
		}
		Word[] mot=d.findWords("mot");
		assertEquals(1,mot.length);
		assertEquals(1,mot[0].getSpellingSyllables().length);
		assertEquals(5.0,mot[0].getFrequency(),0);

		// These words are absent after loading, and the messages must name the first two but show
		// no read error: the file was read and only its bad lines were dropped.
		assertNull(d.findWords("cadeau"));
		assertNull(d.findWords("bateau"));
		assertNull(d.findWords("lune"));
		assertNotNull(d.findWords("vélo"));
		String messages=captured.toString();
		assertTrue(messages,messages.contains("'cadeau'"));
		assertTrue(messages,messages.contains("'bateau'"));
		assertFalse(messages,messages.contains("Error reading"));
	}

	@Test
	public void homophonesAndSyllablesGiveShortestSpelling()
	{
		assertEquals("le",m_translator.translate("le"));
		assertEquals("o",m_translator.translate("eau"));
		assertEquals("kdo",m_translator.translate("cadeau"));
		// "là" becomes "la", the same length without its accent.
		assertEquals("lao",m_translator.translate("là-haut"));
		// "voila" is no shorter than "voilà", so the word stays.
		assertEquals("voilà",m_translator.translate("voilà"));
		assertNull(m_translator.translate("zorglub"));
	}

	@Test
	public void skipInitialHMergesOnlyWhenSet()
	{
		assertEquals("o",m_translator.translate("haut"));
		Translator.setOption("SKIP_INITIAL_H",Boolean.FALSE);
		m_translator.reset();
		// With the option off, the initial h is kept, and "haut" no longer turns into "o".
		assertEquals("haut",m_translator.translate("haut"));
	}
}
