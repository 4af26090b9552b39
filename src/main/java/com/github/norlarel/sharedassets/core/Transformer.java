/*
 * Rewrites class bytecode at load time so that calls with descriptor (ItemStack, int, int)V become
 * static calls to TooltipEventBridge.postRenderTooltipEvent. Classes outside net.minecraft. are
 * parsed only if a raw byte search finds the method name, and calls in them must also match that
 * name. net.minecraft. classes are always parsed and matched by descriptor alone. Bytes are
 * re-serialized only when at least one call changed, and any error returns the input untouched.
 */
package com.github.norlarel.sharedassets.core;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class Transformer implements IClassTransformer {

    private static final String VANILLA_PACKAGE_PREFIX = "net.minecraft.";
    private static final String TOOLTIP_METHOD_NAME = "drawItemStackTooltip";
    private static final String TOOLTIP_CALL_DESC = "(Lnet/minecraft/item/ItemStack;II)V";

    /**
     * The name is plain ASCII, so these bytes match how it appears in a class file's constant
     * pool.
     */
    private static final byte[] NAME_MARKER = TOOLTIP_METHOD_NAME.getBytes();

    private static final String BRIDGE_OWNER = "com/github/norlarel/sharedassets/TooltipEventBridge";
    private static final String BRIDGE_METHOD = "postRenderTooltipEvent";
    private static final String BRIDGE_DESC = "(Ljava/lang/Object;Lnet/minecraft/item/ItemStack;II)V";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (basicClass == null) {
            return basicClass;
        }
        boolean isVanilla = transformedName.startsWith(VANILLA_PACKAGE_PREFIX);
        // A cheap pre-filter: a class whose bytes lack the name cannot reference a method by that
        // name, so it is returned without parsing.
        if (!isVanilla && indexOf(basicClass, NAME_MARKER) < 0) {
            return basicClass;
        }
        try {
            ClassNode classNode = new ClassNode();
            new ClassReader(basicClass).accept(classNode, 0);
            int patched = patchTooltipCalls(classNode, isVanilla);
            if (patched == 0) {
                return basicClass;
            }
            // With flags 0, max stack and frames are not recomputed, and none is needed because
            // the replacement pops the same receiver, ItemStack, int and int and pushes nothing.
            ClassWriter writer = new ClassWriter(0);
            classNode.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            // Any parse or write failure returns the unmodified class so loading continues.
            return basicClass;
        }
    }

    // Replaces tooltip instance calls with a static bridge call taking the receiver as first argument.
    private int patchTooltipCalls(ClassNode classNode, boolean isVanilla) {
        int patched = 0;
        for (Object obj : classNode.methods) {
            MethodNode method = (MethodNode) obj;
            // toArray iterates a snapshot, so inserting and removing nodes in the live list does
            // not disturb the loop.
            for (AbstractInsnNode insn : method.instructions.toArray()) {
                int opcode = insn.getOpcode();
                if (opcode != Opcodes.INVOKEVIRTUAL && opcode != Opcodes.INVOKESPECIAL) {
                    continue;
                }
                // The cast holds because ASM represents both opcodes as MethodInsnNode.
                MethodInsnNode call = (MethodInsnNode) insn;
                if (!TOOLTIP_CALL_DESC.equals(call.desc)) {
                    continue;
                }
                // In net.minecraft. classes the name is not checked, so every virtual or special
                // call with this descriptor is redirected, whatever its name or owner.
                if (!isVanilla && !TOOLTIP_METHOD_NAME.equals(call.name)) {
                    continue;
                }
                // Object as the first parameter lets the receiver already on the stack become the
                // bridge's first argument; the original owner class is dropped.
                MethodInsnNode bridgeCall = new MethodInsnNode(
                        Opcodes.INVOKESTATIC, BRIDGE_OWNER, BRIDGE_METHOD, BRIDGE_DESC);
                method.instructions.insertBefore(call, bridgeCall);
                method.instructions.remove(call);
                patched++;
            }
        }
        return patched;
    }

    /**
     * Returns the first index where needle occurs, or -1; e.g. "ab" in "xab" gives 1. The bound
     * stops at the last start where needle still fits, so a longer needle gives -1 at once.
     */
    private int indexOf(byte[] haystack, byte[] needle) {
        scan:
        for (int i = 0; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue scan;
                }
            }
            return i;
        }
        return -1;
    }
}
