/*
 * Builds instruction text and its voice-path parts from a format string and resources. The first
 * overload looks the text up in QuestionBank.prompts under "group.key". Both overloads fill the
 * placeholders and pass the resource names to InstructionPath.buildArgs.
 */
package app.speech;

import app.asset.catalog.QuestionBank;
import app.resource.Resource;

public class Formatter {
    
    public static FormatResult format(String group, String key, Resource... resources) {
        String instructionKey = group + "." + key;
        return format(group, key, QuestionBank.prompts.get(instructionKey), resources);
    }

    public static FormatResult format(String group, String key, String text, Resource... resources) {
        String instructionKey = group + "." + key;
        String[] strings = new String[resources.length];
        String[] names = new String[resources.length];
        for (int i = 0; i < resources.length; i++) {
            // A NumberEntry puts its number into the text but its name into the parts, so an entry
            // built from another resource shows a digit and voices that resource's name.
            if (resources[i] instanceof NumberEntry) {
                NumberEntry numberResources = (NumberEntry) resources[i];
                strings[i] = String.valueOf(numberResources.getNumber());
                names[i] = resources[i].getName();
            } else {
                strings[i] = resources[i].getName();
                names[i] = resources[i].getName();
            }
        }
        String result = String.format(text, (Object[]) strings);
        String[] parts = InstructionPath.buildArgs(instructionKey, text, names);
        return new FormatResult(result, parts);
    }
}
