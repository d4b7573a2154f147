/*
 * Builds OTA command frames and writes them over BLE. sendCommand takes a header from buildHeader,
 * which picks a size byte per opcode and has buildPacket lay out the little-endian fields, then
 * appends any payload with concat. sendExtended builds the opcode 9 frame by itself. Both end in
 * writeData, which targets BleUtil.device, and readInt32 and readStatus decode replies.
 */
package com.telvedor.lib_base.ble.ota

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.WriteBleCodeUtil

class WriterOperation {

    companion object {
        const val OP_ZERO: Int = 0x00
        const val OP_ONE: Int = 0x01
        const val OP_TWO: Int = 0x02
        const val OP_THREE: Int = 0x03
        const val OP_FOUR: Int = 0x04
        const val OP_FIVE: Int = 0x05
        const val OP_SIX: Int = 0x06
        const val OP_SEVEN: Int = 0x07
        const val OP_EIGHT: Int = 0x08
        const val OP_NINE: Int = 0x09
        const val OP_TEN: Int = 0x0A

        var buffer:ByteArray = ByteArray(256)

        var key:Int = 0xEB
        //数据拼接
        fun concat(byte1:ByteArray?, byte2:ByteArray?): ByteArray {
            // Both arrays are required, because a null argument throws at the !! check. The result
            // is byte1 followed by byte2, so [5,9] plus [1] gives [5,9,1].
            val byte3:ByteArray  = ByteArray(byte1!!.size + byte2!!.size)
            System.arraycopy(byte1,0,byte3,0,byte1.size)
            System.arraycopy(byte2,0,byte3,byte1.size,byte2.size)
            return byte3
        }

        //小端4字节还原
        fun readInt32(data:ByteArray?):Int {
            if (data == null ) return 0
            // Reads bytes 4 to 7 as a little-endian Int, so a reply needs at least 8 bytes. For
            // example, 10 27 00 00 at those places gives 0x2710, which is 10000.
            return (data[4].toInt() and 0xFF) or ((data[5].toInt() and 0xFF) shl 8) or ((data[6].toInt() and 0xFF) shl 16) or ((data[7].toInt() and 0xFF) shl 24)
        }
        //header
        fun buildHeader(type:Int,lenth:Int,addr:Int):ByteArray? {
            // The opcode picks the size byte: 3 for opcodes 0 and 1, 7 for opcode 3, and 9 for
            // opcodes 5 and 7. Any other opcode gives null.
            when (type) {
                OP_ZERO, OP_ONE -> return buildPacket(type, 0x03, 0x0000, 0x0000)
                OP_THREE -> return buildPacket(type, 0x07, addr, 0x0000)
                OP_FIVE, OP_SEVEN -> return buildPacket(type, 0x09, addr, lenth)
            }
            return null
        }
        //构建封包
        fun buildPacket(type: Int,size:Int,address:Int,len:Int): ByteArray {

            var buffer : ByteArray = ByteArray(9)
            // Opcode 3 frames end after the address, so they are 7 bytes, while every other opcode
            // gets 9 bytes.
            if (type == OP_THREE) {
                buffer  = ByteArray(7)
            }

            buffer[0] = (type and 0xFF).toByte() //type
            buffer[1] = (size and 0xFF).toByte() //LSB
            buffer[2] = ((size and 0xFF) shr 8).toByte() //MSB
            // For example, type 5, size 9, address 0x12345 and length 0x100 give the bytes 05 09
            // 00 45 23 01 00 00 01.
            buffer[3] = (address and 0xFF).toByte() //LSB
            buffer[4] = ((address and 0xFF00) shr 8).toByte()
            buffer[5] = ((address and 0xFF0000) shr 16).toByte()
            buffer[6] = ((address and 0xFF000000.toInt()) shr 24).toByte() //MSB
            if (type != OP_THREE) {
                buffer[7] = (len and 0xFF).toByte() //LSB
                buffer[8] = ((len and 0xFF00) shr 8).toByte() //MSB
            }
            return buffer
        }
        //封包后构建命令发送
        fun sendCommand(type: Int,addr: Int,buffer: ByteArray?,length:Int,writeCallback:BleWriteCallback) {
            //检查type对命令进行编码
            var data: ByteArray? = ByteArray(1)
            val header = buildHeader(type, length, addr)
            // Opcodes 0 to 3 send the header alone, opcode 9 sends only its opcode byte, and the
            // rest send the header followed by buffer. The length argument sets only the header
            // field and does not trim buffer.
            data = if (type == OP_ZERO || type == OP_ONE || type == OP_TWO || type == OP_THREE) {
                header
            } else if (type == OP_NINE) {
                data!![0] = (type and 0xFF).toByte()
                data
            } else {
                concat(header, buffer)
            }
            writeData(data,writeCallback)
        }

        //类型9封包
        fun sendExtended(type: Int,addr: Int,buffer: ByteArray?,length:Long,writeCallback:BleWriteCallback) {
            var data : ByteArray? = ByteArray(11)
            // After opcode 9 and the fixed 0x0A size byte, this frame puts the length before the
            // address, both little-endian.
            if (type == OP_NINE) {
                data?.let {
                    it[0] = (type and 0xFF).toByte() //type
                    it[1] = 0x0A //LSB
                    it[2] = 0x00 //MSB
                    it[3] = (length and 0xFF).toByte() //LSB
                    it[4] = ((length and 0xFF00) shr 8).toByte()
                    it[5] = ((length and 0xFF0000) shr 16).toByte()
                    it[6] = ((length and 0xFF000000) shr 24).toByte() //MSB
                    it[7] = (addr and 0xFF).toByte() //LSB
                    it[8] = ((addr and 0xFF00) shr 8).toByte()
                    it[9] = ((addr and 0xFF0000) shr 16).toByte()
                    it[10] = ((addr and 0xFF000000.toInt()) shr 24).toByte() //MSB
                }
            } else {
                data = null
            }
            writeData(data,writeCallback)
        }

        //读取8bit状态
        fun readStatus(data: ByteArray):Int {
            // Returns the byte at index 4 of a reply, read unsigned.
            return data[4].toInt() and 0xFF
        }

        //写入数据
        fun writeData(data:ByteArray?,writeCallback:BleWriteCallback) {
            // The result comes back only through writeCallback.
            BleManager.getInstance().write(BleUtil.device,WriteBleCodeUtil.SERVICE_UUID,WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID, data, writeCallback)
        }

    }

}
