/*
 * Maps the symbols +, -, = and ? to fixed WordLexicon resources and returns null for any other
 * symbol; the symbol must be non-null.
 */
package app.speech;

import app.asset.catalog.WordLexicon;
import app.resource.Resource;

public class SymbolLookup {

    public static Resource fromSymbol(String symbol) {
        if (symbol.equals("+")) {
            return WordLexicon.WORD_384;
        } else if (symbol.equals("-")) {
            return WordLexicon.WORD_375;
        } else if (symbol.equals("=")) {
            return WordLexicon.WORD_865;
        } else if (symbol.equals("?")) {
            return WordLexicon.WORD_376;
        }

        return null;
    }
}
