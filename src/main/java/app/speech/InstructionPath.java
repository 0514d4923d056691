/*
 * Turns an instruction format string and its arguments into an ordered list of audio paths. Text
 * segments get instruction/ paths and argument voices get zh/ paths. buildArgs interleaves the key
 * with the arguments and hands the result to toInstructionList.
 */
package app.speech;

import app.core.util.text.CharSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class InstructionPath {
    
    public static final String PREFIX_ZH = "zh/";
	
    public static final String PREFIX_INSTRUCTION = "instruction/";

    public static String[] buildArgs(String key, String string, String... args) {
        // Even slots hold the key and odd slots the arguments, so args {a, b} give {k, a, k, b,
        // k}.
        String[] voiceArgs = new String[2 * args.length + 1];
        for (int i = 0; i < (args.length + 1); i++) {
            voiceArgs[2 * i] = key;
        }
        for (int i = 0; i < args.length; i++) {
            voiceArgs[2 * i + 1] = args[i];
        }
        
        return toInstructionList(string, voiceArgs);
    }

    /**
     * 从指令列表中提取指令播放路径
     * 
     * @param string
     *            指令格式化字符串
     * @param args
     *            指令路径+参数列表
     * @return 指令音频列表
     */
    public static String[] toInstructionList(String string, String[] args) {
        List<String> instructionList = new ArrayList<String>();

        // 指令文本 %s 分割的各个部分
        String[] parts = string.split("%s");
        // 多个指令名称存在时 将会依次命名为 name.1, name.2, name.3 ...
        Vector<Integer> indexes = new Vector<Integer>();
        // 指令计数 合法指令 依次加 1
        int index = 0;
        
        for (int i = 0; i < args.length; i++) {
            if (i % 2 == 0) {
                int pi = i / 2;
                // An even slot adds its path only when the matching segment has more than
                // whitespace or punctuation; split drops a trailing empty segment, so a format
                // ending in %s skips its final key.
                if (pi < parts.length && isValidText(parts[pi])) {
                    instructionList.add(PREFIX_INSTRUCTION + args[i]);
                    indexes.add(index++);
                }
            } else {
                // Numeric arguments expand into several clips through NumberVoice, and index
                // counts every clip so that indexes point into the final array.
                if (CharSupport.isNumeric(args[i])) {
                    List<String> numberList = NumberVoice.toVoiceList(Integer.parseInt(args[i]));
                    for (int j = 0; j < numberList.size(); j++) {
                        numberList.set(j, PREFIX_ZH + numberList.get(j));
                    }
                    instructionList.addAll(numberList);
                    index += numberList.size();
                } else {
                    instructionList.add(InstructionPath.toZhPath(args[i]));
                    index++;
                }
            }
        }
        
        String[] result = instructionList.toArray(new String[]{});
        // Two or more kept instruction segments get the suffixes .1, .2 and so on in order; a
        // single one keeps its plain path.
        if (indexes.size() > 1) {
            for (int i = 0; i < indexes.size(); i++) {
                int entityIndex = indexes.get(i);
                result[entityIndex] += "." + (i + 1);
            }
        }
        
        return result;
    }
    
    private static boolean isValidText(String string) {
        return !(string == null || string.trim().equals("") || CharSupport.isPunctuation(string));
    }
    
    /**
     * 将任意文本转化为中文路径
     */
    public static String toZhPath(String string) {
        return PREFIX_ZH + CharSupport.toFileName(CharSupport.normalize(string));
    }
}
