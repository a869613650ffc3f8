/*
 * Holds a fixed table of country rows, each with an English name, an Arabic name and numeric
 * strings, and returns the first row whose English or Arabic name matches the given text.
 */
package net.ixnolio.mcb.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeFixer {
    //Example "iran","ايران","3.5","0","0","0" ,
    //Example "iran","ايران","3.5","0","0","0" , "false"
    private ArrayList<List> countryRows=new ArrayList<>();
    public TimeFixer(){
        countryRows.add(Arrays.asList("france"," فرنسا","1","-20","0","0"));
        countryRows.add(Arrays.asList("austria"," النمسا","1","-10","0","0"));
        countryRows.add(Arrays.asList("Italy"," إيطاليا","1","0","0","0"));
        countryRows.add(Arrays.asList("norway"," النرويج","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("netherlands"," هولندا","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("belgium"," بلجيكا","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("germany"," ألمانيا","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("poland"," بولندا","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("iran"," إيران","3.5","0","0","0"));
        countryRows.add(Arrays.asList("finland"," فنلندا ","2","0","0","0" , "false"));
        countryRows.add(Arrays.asList("croatia"," كرواتيا","1","0","0","0"));
        countryRows.add(Arrays.asList("denmark","الدانمرك","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("spain"," إسبانيا","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("czech republic"," جمهورية التشيك","1","0","0","0" , "false"));
        countryRows.add(Arrays.asList("switzerland"," سويسرا","1","0","0","0"));
        countryRows.add(Arrays.asList("united kingdom"," المملكة المتحدة","0","0","0","0" , "false"));
        countryRows.add(Arrays.asList("india"," الهند","5.5","+8","0","0" ));

    }
    /**
     * Scans rows in insertion order and returns the row object itself rather than a copy, or null
     * when nothing matches; a null argument throws on trim.
     */
    public List<String> Find(String find){
        for (int i=0;i<countryRows.size();i++){
            List<String> row=countryRows.get(i);
            // Both sides are trimmed but compared case-sensitively, so " إيران " matches the iran
            // row while "France" matches nothing because the stored name is "france".
            if(row.get(1).trim().equals(find.trim()) || row.get(0).trim().equals(find.trim())) return row;
        }
        return null;
    }


}
