package com.calvonor.bvdm.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma separated records, one line each. The double quotes around a field are stripped
 * (a doubled quote inside them stands for one quote) and empty fields are kept.
 */
public class CSVReader
{
	private BufferedReader reader;

	public CSVReader(Reader inReader)
	{
		reader = new BufferedReader(inReader);
	}

	/**
	 * Returns the fields of the next line, or null at the end of the input.
	 */
	public String[] readNext() throws IOException
	{
		String line = reader.readLine();
		if (line == null)
		{
			return null;
		}
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean inQuotes = false;
		for (int i = 0; i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (c == '"')
			{
				if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == '"')
				{
					field.append(line.charAt(++i));
				}
				else
				{
					inQuotes = !inQuotes;
				}
			}
			else if (c == ',' && !inQuotes)
			{
				fields.add(field.toString());
				field.setLength(0);
			}
			else
			{
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}
}
