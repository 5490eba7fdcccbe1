package translator;

import java.util.StringTokenizer;

/**
 * A dictionnary entry.
 */
public class Word
{
	/** Word spelling in French. */
	private String m_spelling;
	/** Word phonetic spelling. */
	private String m_phonetics;
	/** Word frequency (proportional to frequency of use). */
	private double m_frequency;
	/** Word spelling split in syllables. */
	private String[] m_sp_syll;
	/** Word phonetic spelling split in syllables. */
	private String[] m_ph_syll;
	
	/**
	 * Default constructor.
	 * @param spelling word spelling in French
	 * @param phonetics word phonetic spelling
	 * @param frequency word frequency
	 * @param sp_syll word spelling separated by spaces and dashes
	 * @param ph_syll phonetic spelling split in syllables using dashes
	 */
	public Word(String spelling,String phonetics,double frequency,String sp_syll,String ph_syll)
	throws IllegalArgumentException
	{
		m_spelling=spelling;
		m_phonetics=phonetics;
		m_frequency=frequency;
		
		// split syllables
		StringTokenizer st=new StringTokenizer(ph_syll,"-");
		// StringTokenizer skips empty tokens, so repeated dashes add no syllable.
		m_ph_syll=new String[st.countTokens()];
		for (int i=0; i<m_ph_syll.length; i++)
			m_ph_syll[i]=st.nextToken();
		
		// Spelling syllables split on spaces and dashes, phonetics only on dashes.
		st=new StringTokenizer(sp_syll," -");
		m_sp_syll=new String[st.countTokens()];
		for (int i=0; i<m_sp_syll.length; i++)
			m_sp_syll[i]=st.nextToken();
		
		// replaceSyllables pairs the two syllable arrays by index, so their lengths must match.
		// Dictionnary catches this exception and skips the line.
		if (m_spelling.length()==0 || m_phonetics.length()==0 || m_sp_syll.length==0 
		|| m_sp_syll.length!=m_ph_syll.length)
			throw new IllegalArgumentException("Invalid word in lexicon");
	}
	
	/**
	 * Returns the word spelling in French.
	 */
	public String getSpelling()
	{
		return m_spelling;
	}
	
	/**
	 * Returns the word phonetic spelling.
	 */
	public String getPhonetics()
	{
		return m_phonetics;
	}
	
	/**
	 * Utility function returning the word syllables.
	 */
	public String[] getSpellingSyllables()
	{
		return m_sp_syll;
	}
	
	/**
	 * Utility function returning the phonetics syllables.
	 */
	public String[] getPhoneticsSyllables()
	{
		return m_ph_syll;
	}
	
	/**
	 * Returns the word frequency.
	 * The higher the frequency, the more frequently used.
	 */
	public double getFrequency()
	{
		return m_frequency;
	}
}
