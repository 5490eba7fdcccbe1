package translator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * French dictionnary.
 * Input format: tab-separated text. 
 */
public class Dictionnary
{
	// hash tables for words and homophones
	HashMap<String,Word[]> m_words=new HashMap<String,Word[]>();
	HashMap<String,Word[]> m_homophones=new HashMap<String,Word[]>();

	/**
	 * Creates a dictionnary and populates it.
	 * @param files array of resources giving the full path of the dictionnary
	 * files to read
	 */
	public Dictionnary(String[] files)
	{
		for (int j=0; j<files.length; j++)
		{
			try
			{
				// Each file is a classpath resource. An exception ends only the current file:
				// words already read from it are kept, and the next file is still read.
				BufferedReader in=new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(files[j]),StandardCharsets.UTF_8));
				String line;
				Pattern p=Pattern.compile("\\t");
				while ((line=in.readLine())!=null)
				{
					if (line.startsWith("#"))
						continue;
	
					// Limit -1 keeps trailing empty fields, so a line whose last column is empty
					// still gives 5 tokens. Columns are spelling, phonetics, frequency, spelling
					// syllables and phonetic syllables.
					String[] tokens=p.split(line,-1);			
					if (tokens.length<5)
						continue;
	
					Word word;
					try
					{
						// NumberFormatException extends IllegalArgumentException, so a bad
						// frequency is reported and the line is skipped like an invalid word.
						word=new Word(tokens[0],tokens[1],
							Double.parseDouble(tokens[2]),tokens[3],tokens[4]);
					}
					catch (IllegalArgumentException iae)
					{
						System.err.println("Don't know how to process word '"+tokens[0]+"' ("
							+tokens[1]+", "+tokens[2]+", "+tokens[3]+", "+tokens[4]+"): "+iae.getMessage());
						continue;
					}
	
					// Keys are lower-case, and findWords lowercases its argument to match.
					String spelling=tokens[0].toLowerCase();
					Word[] list=m_words.get(spelling);
					if (list!=null)
					{
						// list of words with same spelling: 
						// based on phonetics, check if a word is a homophone
						// if so and if it is less frequent, replace it
						// otherwise add the new word
						boolean found=false;
						for (int i=0; i<list.length; i++)
						{
							if (!word.getPhonetics().equals(list[i].getPhonetics()))
								continue;
	
							found=true;
							// On equal frequency the word already stored is kept.
							if (list[i].getFrequency()<word.getFrequency())
								list[i]=word;
	
							break;
						}
						if (!found)
						{
							Word[] l=new Word[list.length+1];
							l[0]=word;
							System.arraycopy(list,0,l,1,list.length);
							list=l;
						}
	
						// sort words by descending frequency
						Arrays.sort(list,new Comparator<Word> ()
						{
							@Override
							public int compare(Word w1,Word w2)
							{
								// The difference is scaled by 1000 before truncation, so
								// frequencies closer than 0.001 compare equal. For example, 0.0004
								// * 1000 = 0.4 becomes 0. The sort is stable, so such ties keep
								// their current order.
								return (int)((w2.getFrequency()-w1.getFrequency())*1000);
							}
						});
					}
					else
					{
						list=new Word[1];
						list[0]=word;
					}
					m_words.put(spelling,list);
				}
				in.close();
			}
			catch (Exception e)
			{
				System.err.println("Error reading dictionnary file: "+e.getMessage());
			}
		}

		System.out.println("Imported "+m_words.size()+" words");
  		// Built only after every file is loaded, and rebuilt from m_words whenever the options
  		// change.
  		initHomophones();
	}

	/**
	 * Initialize the homophones from the dictionnary.
	 * This list is subject to variations depending on what other options
	 * the application offers. This method should thus be called every time
	 * an option is changed, in order to update the homophones hash table.
	 */
	public void initHomophones()
	{
		// Cleared first so that no key built under the previous options survives.
		m_homophones.clear();
		
		for (Word[] entry:m_words.values())
		{
			for (Word word:entry)
			{
				// build homophone spelling based on current transformations
				String phonetics=word.getPhonetics();
				// These transformations must match findHomophones exactly, or lookups miss.
				if (Translator.CLOSED_E)
				{
					phonetics=phonetics.replace('e','E');
					phonetics=phonetics.replace('9','2');
					phonetics=phonetics.replace('*','2');
				}
				if (Translator.SKIP_INITIAL_H)
				{
					if (phonetics.startsWith("h"))
						phonetics=phonetics.substring(1);
				}
				
				Word[] list=m_homophones.get(phonetics);
				if (list==null)
				{
					list=new Word[1];
					list[0]=word;
				}
				else
				{
					Word[] l=new Word[list.length+1];
					l[0]=word;
					System.arraycopy(list,0,l,1,list.length);
					
					Arrays.sort(l,new Comparator<Word> ()
						{
							@Override
							public int compare(Word w1,Word w2)
							{
								// Shortest spelling first, then most frequent, so element 0 is the
								// shortest homophone.
								int l1=w1.getSpelling().length();
								int l2=w2.getSpelling().length();
								if (l1!=l2)
									return l1-l2; 
								
								return (int)((w2.getFrequency()-w1.getFrequency())*1000);
							}
						});
					
					list=l;
				}
				
				m_homophones.put(phonetics,list);
			}
		}
	}

	/**
	 * Searches for a given set of words in the dictionnary.
	 * @param s spelling of the word to search
	 * @return array of words if found, <tt>null</tt> if not found
	 */
	public Word[] findWords(String s)
	{
		return m_words.get(s.toLowerCase());
	}

	/**
	 * Searches for a given set of homophones in the dictionnary.
	 * @param s phonetic spelling of the words to search
	 * @return array of words if found, <tt>null</tt> if not found
	 */
	public Word[] findHomophones(String s)
	{
		// Same normalisation as initHomophones, so query keys match the stored keys.
		if (Translator.CLOSED_E)
		{
			s=s.replace('e','E');
			s=s.replace('9','2');
			s=s.replace('*','2');
		}
		if (Translator.SKIP_INITIAL_H)
		{
			if (s.startsWith("h"))
				s=s.substring(1);
		}
		
		return m_homophones.get(s);
	}
}
