package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;

import java.util.Vector;

/**
 * This class performs user input validations.
 */
public class BTC_Validator
{
    /**
     * Created at class load, so the null branch in getSingleton is not reached by the shown code.
     */
    private static BTC_Validator validator = new BTC_Validator();

    private BTC_Validator()

    {
    }

    public static BTC_Validator getSingleton()
    {
        if(validator == null)
        {
         validator = new BTC_Validator();
        }
        return validator;
    }

    /**
    * Checks if ESN is a duplicated against the ESNs in the database.
    * @param inEsn ESN string to validate.
    * @return TRUE if ESN already exists. FALSE otherwise.
    */
    public boolean validateEsnDuplicate(String inEsn)
    {
        boolean duplicated = false;
        Vector modems = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
        for(int i=0, n=modems.size(); i<n; i++)
        {
            if(((String)modems.elementAt(i)).equalsIgnoreCase(inEsn)) { duplicated = true; break; }
        }
        return duplicated;
    }

    /**
    * Checks if ESN is a valid format.
    * @param inEsn ESN string to validate.
    * @return TRUE if ESN is a valid format, false otherwise.
    */
    public boolean validateEsnFormat(String inEsn)
    {
        String s;
        boolean validFormat = false;

        if(inEsn.length() == 8)
        {
            for(int i=0, n=inEsn.length(); i<n; i++)
            {
                s = inEsn.substring(i,i+1);

                // Both letter cases pass, e.g. "00A1b2C3".
                if (s.equalsIgnoreCase("0") || s.equalsIgnoreCase("1") ||
                    s.equalsIgnoreCase("2") || s.equalsIgnoreCase("3") ||
                    s.equalsIgnoreCase("4") || s.equalsIgnoreCase("5") ||
                    s.equalsIgnoreCase("6") || s.equalsIgnoreCase("7") ||
                    s.equalsIgnoreCase("8") || s.equalsIgnoreCase("9") ||
                    s.equalsIgnoreCase("a") || s.equalsIgnoreCase("b") ||
                    s.equalsIgnoreCase("c") || s.equalsIgnoreCase("d") ||
                    s.equalsIgnoreCase("e") || s.equalsIgnoreCase("f"))
                {
                  validFormat = true;
                }
                else
                {
                  validFormat = false;
                  break;
                }
            }
        }
        else if(inEsn.length() == 15)
        {
          try
          {
            for(int i=0, n=inEsn.length(); i<n; i++)
            {
              if (inEsn.charAt(i) < '0' || inEsn.charAt(i) > '9') throw new NumberFormatException(inEsn);
            }
            validFormat = true;
          }

          catch (NumberFormatException ex)
          {
          }
        }
        else
        {
            validFormat = false;
        }

        return validFormat;
    }

    /**
    * Checks ESN length.
    * @param inEsn ESN string to validate.
    * @return TRUE if ESN length is valid. FALSE otherwise.
    */
    public boolean validateEsnImeiLength(String inEsn)
    {
        // Only the length is checked here, not the characters.
        boolean validLength = false;

        if (inEsn.length() == 8) { validLength = true; }
        else if (inEsn.length() == 15) { validLength = true; }
        else { validLength = false; }

        return validLength;
    }

    /**
    * Checks IP address against modem database.
    * @param inIp IP string to check if duplicated.
    * @return ESN if duplicated. Empty string otherwise.
    */
    public String getIpDuplicateEsn(String inIp)
    {
        String esn = "";
        String ip = null;
        BTC_ModemInfo modemInfo = null;
        Vector modems = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();

        for(int i=0, n=modems.size(); i<n; i++)
        {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey((String) modems.elementAt(i));

            if (modemInfo == null) continue;
            ip = (String) modemInfo.getAttributeValue("IP");

	    if (ip == null) continue;

            if (inIp.equals(ip))
            {
                esn = (String) modems.elementAt(i);
                break;
            }
        }
        return esn;
    }

    /**
    * Checks if IP address is duplicated.
    * @param inIp IP string to check if duplicated.
    * @return TRUE if IP address is duplicated. FALSE otherwise.
    */
    public boolean validateIpDuplicate(String inIp)
    {
        boolean duplicated = false;
        String ip = null;
        BTC_ModemInfo modemInfo = null;

        Vector modems = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();

        for(int i=0, n=modems.size(); i<n; i++)
        {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey((String) modems.elementAt(i));

            if (modemInfo == null) continue;
            ip = (String) modemInfo.getAttributeValue("IP");

	    if (ip == null) continue;
                        
            // A null inIp throws NullPointerException once any modem has an IP.
            if (inIp.equals(ip))
            {
                if(ip.equals("") || ip.equals("...") || ip.equals("0.0.0.0"))
                {
                    duplicated = false;
                }
                else
                {
                    duplicated = true; break;
                }
            }
        }
        return duplicated;
    }
}
