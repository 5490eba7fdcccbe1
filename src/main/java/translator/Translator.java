package translator;

import java.util.HashSet;
import java.util.Set;

/**
 * Translation engine, with options.
 */
public class Translator
{
	/** Version string. */
	public static final String VERSION="1.0";
	
	// Options.
	/** Flag used for considering the closed 'e' as a homophone ('e'=='eu'). */
	static boolean CLOSED_E=true;
	/** Flag used for removing the initial 'h' silent character. */
	static boolean SKIP_INITIAL_H=true;
	
	/**
	 * Gets an option by its name.
	 * @param name option name
	 * @return option value, or <tt>null</tt> if there is no such option
	 */
	public static Object getOption(String name)
	{
		if ("CLOSED_E".equals(name))
			return new Boolean(CLOSED_E);
		else if ("SKIP_INITIAL_H".equals(name))
			return new Boolean(SKIP_INITIAL_H);
		else return null;
	}
	
	/**
	 * Set an option by its name.
	 * @param name option name
	 * @param value the new option value (its actual type depends on the option)
	 */
	public static void setOption(String name,Object value)
	{
		if ("CLOSED_E".equals(name) && value instanceof Boolean)
			CLOSED_E=((Boolean)value).booleanValue();
		else if ("SKIP_INITIAL_H".equals(name) && value instanceof Boolean)
			SKIP_INITIAL_H=((Boolean)value).booleanValue();
	}

	/** Dictionnary to use. */
	private Dictionnary m_dictionnary;

	/**
	 * Default constructor.
	 * @param dict dictionnary to use
	 */
	public Translator(Dictionnary dict)
	{
		m_dictionnary=dict;
	}

	/**
	 * Re-initialize the translator when options have changed.
	 */
	public void reset()
	{
		m_dictionnary.initHomophones();
	}

	/**
	 * Translates a word.
	 * @return the shortest homophone in the dictionnary or <tt>null</tt>
	 * if the word is not in the dictionnary.
	 */
	public String translate(String s)
	{
		String result=null;
		
		Word[] words=m_dictionnary.findWords(s);
		if (words!=null)
		{
			// among the words with the same spelling, take the first one
			Word word=words[0];
			// The shortest homophone can be the word itself.
			Word w=shortestHomophone(word.getPhonetics());
			if (w!=null)
				word=w;
			
			result=word.getSpelling();
			
			// look for possible syllable replacements
			Set<String> candidates=new HashSet<String>();
			replaceSyllables(candidates,word.getSpellingSyllables(),word.getPhoneticsSyllables(),"",0);
			for (String candidate:candidates)
			{
				// Only a strictly shorter candidate replaces the current result.
				if (candidate.length()<result.length())
					result=candidate;
			}
		}

		return result;
	}
	
	/**
	 * Recursively replaces syllables by their phonetic equivalent, if shorter.
	 * @param result set of alternative words (output parameter)
	 * @param sp_syll syllables of the original spelling
	 * @param ph_syll syllables of the phonetic spelling
	 * @param prefix current word being constructed
	 * @param idx current recursion depth
	 */
	private void replaceSyllables(Set<String> result,String[] sp_syll,String[] ph_syll,
		String prefix,int idx)
	{
		assert sp_syll.length==ph_syll.length;
		
		// All syllables consumed: prefix is a complete candidate.
		if (idx==sp_syll.length)
		{
			result.add(prefix);
		}
		else 
		{
			String s=""; // phonetic word so far
			String t=""; // spelling word so far
			// Each pass joins syllables idx..i into one chunk before recursing on the rest. This
			// covers every grouping, i.e. 2^(n-1) candidates for n syllables (3 syllables give 4).
			for (int i=idx; i<ph_syll.length; i++)
			{
				s+=ph_syll[i];
				t+=sp_syll[i];
				
				Word w=shortestHomophone(s);
				if (w!=null)
				{
					// The chunk is replaced when its homophone is shorter, or when it has the same
					// length and equals the chunk with accents stripped (for example "é" becomes
					// "e").
					if (w.getSpelling().length()<t.length() 
						|| (w.getSpelling().length()==t.length()
						&& tr(t,"\u00e0\u00e2\u00e4\u00e9\u00e8\u00ea\u00eb\u00ee\u00ef\u00f4\u00f6\u00fb\u00fc","aaaeeeeiioouu").equals(w.getSpelling())))
						t=w.getSpelling();
				}
				
				replaceSyllables(result,sp_syll,ph_syll,prefix+t,i+1);
			}
		}
	}

	/**
	 * @return the shortest homophone or <tt>null</tt> if no alternative exists.
	 */
	private Word shortestHomophone(String s)
	{
		Word[] l=m_dictionnary.findHomophones(s);
		if (l!=null)
			return l[0];
		else
			return null;
	}
	
	/**
	 * Replaces each char of src by the char at the same position in dst.
	 */
	private String tr(String s,CharSequence src,CharSequence dst)
	{
		// Characters pair by position, and the shorter sequence sets how many are mapped.
		for (int i=0; i<src.length() && i<dst.length(); i++)
			s=s.replace(src.charAt(i),dst.charAt(i));
		return s;
	}
}
